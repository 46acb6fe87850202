// Local stand-in for com.facebook.internal.ImageDownloader of the Facebook Android SDK 3.x, with
// only the members the app uses. Nothing is downloaded: every picture is a plain 100x100 blue
// square.
package com.facebook.internal;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public class ImageDownloader {

	/**
	 * Answers later on the main looper, as the SDK does.
	 */
	public static void downloadAsync(final ImageRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Bitmap picture = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
				picture.eraseColor(0xff3b5998);
				request.callback.onCompleted(new ImageResponse(picture));
			}
		});
	}
}
