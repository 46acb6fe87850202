// Local stand-in for com.facebook.internal.ImageRequest of the Facebook Android SDK 3.x, with
// only the members the app uses.
package com.facebook.internal;

import android.content.Context;

import java.net.URI;
import java.net.URISyntaxException;

public class ImageRequest {

	public interface Callback {
		void onCompleted(ImageResponse response);
	}

	final Callback callback;

	private ImageRequest(Builder builder) {
		callback = builder.callback;
	}

	public static URI getProfilePictureUrl(String userId, int width, int height)
			throws URISyntaxException {
		return new URI("https://graph.facebook.com/" + userId + "/picture?width=" + width
				+ "&height=" + height);
	}

	public static class Builder {

		private Callback callback;

		/**
		 * Context and URL are dropped in this stub, unlike the SDK, which keeps both.
		 */
		public Builder(Context context, URI imageUrl) {
		}

		public Builder setCallback(Callback callback) {
			this.callback = callback;
			return this;
		}

		public ImageRequest build() {
			return new ImageRequest(this);
		}
	}
}
