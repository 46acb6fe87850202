/*
 * Draws everything onto the shared frame buffer through one Canvas bound to it, and decodes asset
 * images into AndroidPixmaps in the requested format. The Paint and the two Rects are reused
 * across calls instead of being created for each draw.
 */
package com.badlogic.androidgames.framework.impl;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;

import com.badlogic.androidgames.framework.Graphics;
import com.badlogic.androidgames.framework.Pixmap;

import java.io.IOException;
import java.io.InputStream;

/**
 * Graphics that draw on the frame buffer; pixmaps come from the assets.
 */
public class AndroidGraphics implements Graphics {
	AssetManager assets;
	Bitmap frameBuffer;
	Canvas canvas;
	Paint paint = new Paint();
	Rect srcRect = new Rect();
	Rect dstRect = new Rect();

	public AndroidGraphics(AssetManager assets, Bitmap frameBuffer) {
		this.assets = assets;
		this.frameBuffer = frameBuffer;
		this.canvas = new Canvas(frameBuffer);
	}

	public Pixmap newPixmap(String fileName, PixmapFormat format) {
		Config config;
		// A format not matched below, null included, decodes as ARGB_8888.
		if (format == PixmapFormat.RGB565)
			config = Config.RGB_565;
		else if (format == PixmapFormat.ARGB4444)
			config = Config.ARGB_4444;
		else if (format == PixmapFormat.ALPHA_8)
			config = Config.ALPHA_8;
		else
			config = Config.ARGB_8888;

		Options options = new Options();
		options.inPreferredConfig = config;

		try (InputStream in = assets.open(fileName)) {
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			// decodeStream returns null instead of throwing when the data cannot be decoded, so
			// that case becomes an exception too.
			if (bitmap == null)
				throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'");
			return new AndroidPixmap(bitmap, format);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'", e);
		}
	}

	public void clear(int color) {
		// Fills the whole frame with the colour's RGB and ignores its alpha byte.
		canvas.drawRGB(Color.red(color), Color.green(color), Color.blue(color));
	}

	public void clear(int color, int alpha) {
		// Blends the colour over what is already drawn at the given alpha, 0 to 255; black at 150
		// over white gives a red of 255 * 105 / 255 = 105.
		canvas.drawARGB(alpha, Color.red(color), Color.green(color), Color.blue(color));
	}

	public void drawPixel(int x, int y, int color) {
		paint.setColor(color);
		canvas.drawPoint(x, y, paint);
	}

	public void drawLine(int x, int y, int x2, int y2, int color) {
		paint.setColor(color);
		canvas.drawLine(x, y, x2, y2, paint);
	}

	public void drawRect(int x, int y, int width, int height, int color, boolean ignoreSkip) {
		paint.setColor(color);
		paint.setStyle(Style.FILL);
		// Passes x + width - 1 as the right edge, so x 10 and width 20 give 29.
		canvas.drawRect(x, y, x + width - 1, y + height - 1, paint);
	}

	public void drawBitmap(Bitmap bitmap, int x, int y) {
		canvas.drawBitmap(bitmap, x, y, null);
	}

	public void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight) {
		// Source and destination have the same size, so a region of the pixmap is copied unscaled;
		// srcX 0 and srcWidth 50 at x 100 cover frame columns 100 to 149.
		srcRect.set(srcX, srcY, srcX + srcWidth, srcY + srcHeight);
		dstRect.set(x, y, x + srcWidth, y + srcHeight);
		canvas.drawBitmap(pixmap.getImage(), srcRect, dstRect, null);
	}

	public void drawText(String text, int x, int y, Paint paint) {
		// Uses the caller's Paint, not the shared one, so the text's style and colour come from
		// the caller.
		canvas.drawText(text, x, y, paint);
	}

	public void drawPixmap(Pixmap pixmap, int x, int y) {
		canvas.drawBitmap(pixmap.getImage(), x, y, null);
	}

	public void drawPixmap(Pixmap pixmap, int x, int y, Paint paint) {
		canvas.drawBitmap(pixmap.getImage(), x, y, paint);
	}

	public int getWidth() {
		// Returns the frame buffer's size, 800 by 1280 as AndroidGame creates it, not the
		// display's size.
		return frameBuffer.getWidth();
	}

	public int getHeight() {
		return frameBuffer.getHeight();
	}
}
