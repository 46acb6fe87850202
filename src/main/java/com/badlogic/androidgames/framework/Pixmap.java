/*
 * Describes a loaded image by its width, height and pixel format, exposes it as an Android Bitmap,
 * and lets its owner release it.
 */
package com.badlogic.androidgames.framework;

import android.graphics.Bitmap;

public interface Pixmap {
	public int getWidth();

	public int getHeight();

	public Graphics.PixmapFormat getFormat();

	public void dispose();

    public Bitmap getImage();
}
