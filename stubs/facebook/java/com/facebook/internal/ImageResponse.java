// Local stand-in for com.facebook.internal.ImageResponse of the Facebook Android SDK 3.x, with
// only the members the app uses.
package com.facebook.internal;

import android.graphics.Bitmap;

public class ImageResponse {

	private final Bitmap bitmap;

	ImageResponse(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}
}
