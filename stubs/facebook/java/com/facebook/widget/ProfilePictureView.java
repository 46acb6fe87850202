// Local stand-in for com.facebook.widget.ProfilePictureView of the Facebook Android SDK 3.x,
// with only the members the app uses. It shows the picture ImageDownloader gives.
package com.facebook.widget;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.facebook.internal.ImageDownloader;
import com.facebook.internal.ImageRequest;
import com.facebook.internal.ImageResponse;

import java.net.URISyntaxException;

public class ProfilePictureView extends ImageView {

	public ProfilePictureView(Context context) {
		super(context);
	}

	public void setProfileId(String profileId) {
		try {
			ImageDownloader.downloadAsync(new ImageRequest.Builder(getContext(),
					ImageRequest.getProfilePictureUrl(profileId, 100, 100))
					.setCallback(new ImageRequest.Callback() {
						@Override
						public void onCompleted(ImageResponse response) {
							setImageBitmap(response.getBitmap());
						}
					}).build());
		} catch (URISyntaxException e) {
			Log.e("ProfilePictureView", e.toString());
		}
	}
}
