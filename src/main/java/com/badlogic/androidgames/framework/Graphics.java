/*
 * Declares the drawing contract a game uses against one surface: loading an image file as a Pixmap
 * in a chosen pixel format, clearing with a color and optional alpha, drawing pixels, lines,
 * rectangles, bitmaps, whole or partial pixmaps and text, and reporting the surface width and
 * height.
 */
package com.badlogic.androidgames.framework;

import android.graphics.Bitmap;
import android.graphics.Paint;

public interface Graphics {
	public static enum PixmapFormat {
		ARGB8888, ARGB4444, RGB565, ALPHA_8
	}

	public Pixmap newPixmap(String fileName, PixmapFormat format);

	public void clear(int color);

	public void clear(int color, int alpha);

	public void drawPixel(int x, int y, int color);

	public void drawLine(int x, int y, int x2, int y2, int color);

	public void drawRect(int x, int y, int width, int height, int color, boolean ignoreSkip);

	public void drawBitmap(Bitmap bitmap, int x, int y);
	
	public void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight);

	public void drawText(String text, int x, int y, Paint paint);

	public void drawPixmap(Pixmap pixmap, int x, int y);

	public void drawPixmap(Pixmap pixmap, int x, int y, Paint paint);

	public int getWidth();

	public int getHeight();
}
