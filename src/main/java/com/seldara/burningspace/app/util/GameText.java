/*
 * Holds a string with its Paint, measured size and screen position for drawing. The constructor
 * stores the style and shadow flag, builds the paint, then measures the text, which also centers x
 * across World.WORLD_WIDTH. An explicit x passed to the constructor then replaces that centered
 * value. Changing the text or paint measures again and re-centers.
 */
package com.seldara.burningspace.app.util;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.seldara.burningspace.app.Model.World;

public class GameText {

	/**
	 * Sentinel x that keeps the centered position computed from the text width.
	 */
	public static final int CALCULATE_X = -9999;

	public int x, y, height, width;
	public boolean shadowed;
	private final int typeFaceStyle;

	public static Typeface AgentOrangeTF;

	private static final float DEFAULT_SIZE = 80;
	private static final float DEFAULT_SHADOW_SIZE = 5;

	public String text;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
		CalcTextRect();
	}

	private Paint paint;

	public Paint getPaint() {
		return paint;
	}

	public void setPaint(Paint paint) {
		this.paint = paint;
		CalcTextRect();
	}

	public float getTextSize() {
		return DEFAULT_SIZE;
	}

	protected Paint createPaint() {

		Paint paint = new Paint();
		Typeface font = Typeface.create("'Cooper Black','helvetica neue',helvetica,arial",
				typeFaceStyle);
		paint.setColor(Color.WHITE);
		paint.setTypeface(font);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setStrokeWidth(2);
		paint.setTextSize(getTextSize());
		if (shadowed) {
			paint.setShadowLayer(DEFAULT_SHADOW_SIZE, DEFAULT_SHADOW_SIZE,
					DEFAULT_SHADOW_SIZE, Color.rgb(42, 121, 224));
		}

		return paint;
	}

	public GameText(String text, boolean shadowed, int x, int y,
			int typefaceStyle) {

		this.text = text;
		this.shadowed = shadowed;
		this.typeFaceStyle = typefaceStyle;
		// createPaint reads shadowed and typeFaceStyle, so both must be assigned first, and
		// CalcTextRect needs the paint.
		this.paint = createPaint();

		this.CalcTextRect();

		this.y = y;

		if (x != CALCULATE_X)
			this.x = x;

	}

	public GameText(String text, boolean shadowed, int y) {
		this(text, shadowed, CALCULATE_X, y, Typeface.BOLD);

	}

	private void CalcTextRect() {
		Rect textBound = new Rect();
		paint.getTextBounds(text, 0, text.length(), textBound);
		height = textBound.height();
		width = textBound.width();
		// For example, a width of 200 in a world 1000 wide gives x 400; this overwrites any x set
		// earlier.
		x = (World.WORLD_WIDTH - width) / 2;
	}

	public void setTextSize(int size) {
		paint.setTextSize(size);
		if (shadowed) {

			// Shadow scales proportionally with the text size
			float newShadowSize = DEFAULT_SHADOW_SIZE * size / DEFAULT_SIZE;
			// For size 40 this gives 5 * 40 / 80 = 2.5 for the radius and both offsets.
			paint.setShadowLayer(newShadowSize, newShadowSize, newShadowSize,
					Color.rgb(42, 121, 224));
		}

	}
}
