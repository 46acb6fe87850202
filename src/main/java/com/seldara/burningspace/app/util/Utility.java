/*
 * Static drawing helpers. Each builds a Paint and hands it to Graphics.drawText, except the
 * GameText variants, which reuse each text's own paint and position. A memory logger is included.
 */
package com.seldara.burningspace.app.util;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Debug;
import android.util.Log;

import com.badlogic.androidgames.framework.Graphics;

import java.util.List;

public class Utility {

	public static void drawTexts(Graphics g, List<GameText> gameTexts) {

		for (GameText gameText : gameTexts) {
			drawText(g, gameText);
		}
	}

	/**
	 * Plain yellow 28-pixel text with the default typeface and no shadow.
	 */
	public static void drawText(Graphics g, final String text, int x, int y) {
		Paint paint = new Paint();

		paint.setColor(Color.YELLOW);
		paint.setTextSize(28);
		g.drawText(text, x, y, paint);
	}

	public static void drawHelloFBUser(Graphics g, final String text, int x,
			int y) {
		Paint paint = new Paint();
		Typeface font = Typeface.create("'helvetica neue',helvetica,arial",
				Typeface.NORMAL);

		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setTypeface(font);
		paint.setTextSize(45);
		paint.setStrokeWidth(2);
		// Black shadow offset 4 pixels, set apart from the blue shadow used elsewhere.
		paint.setShadowLayer(4, 4, 4, Color.BLACK);

		g.drawText(text, x, y, paint);
	}

	public static void drawText(Graphics g, GameText text) {

		// Centering and sizing were already settled inside GameText, so this only forwards its
		// fields.
		g.drawText(text.getText(), text.x, text.y, text.getPaint());
	}

	public static void drawShadowText(Graphics g, String text, int x, int y) {
		Typeface font = Typeface.create("'helvetica neue',helvetica,arial",
				Typeface.BOLD);

		Paint shadowPaint = new Paint();
		shadowPaint.setTypeface(font);
		shadowPaint.setAntiAlias(true);
		shadowPaint.setColor(Color.WHITE);
		shadowPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		shadowPaint.setTextSize(70);
		shadowPaint.setStrokeWidth(2);
		// Same blue shadow as a shadowed GameText, but at size 70 instead of 80.
		shadowPaint.setShadowLayer(5, 5, 5, Color.rgb(42, 121, 224));

		g.drawText(text, x, y, shadowPaint);

	}

	public static void CheckMemory() {
		Debug.MemoryInfo mi = new Debug.MemoryInfo();
		Debug.getMemoryInfo(mi);
		// Debug.MemoryInfo totals are in kilobytes, so dividing by 1024.0 gives megabytes, e.g.
		// 51200 KB logs as 50.00 MB.
		String msg = String.format(
				"App Memory: Pss=%.2f MB\nPrivate=%.2f MB\nShared=%.2f MB",
				mi.getTotalPss() / 1024.0, mi.getTotalPrivateDirty() / 1024.0,
				mi.getTotalSharedDirty() / 1024.0);
		Log.i("APP_MEMORY", msg);
	}
}
