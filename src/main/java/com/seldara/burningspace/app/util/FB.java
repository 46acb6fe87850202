package com.seldara.burningspace.app.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.internal.ImageDownloader;
import com.facebook.internal.ImageRequest;
import com.facebook.internal.ImageResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * The Facebook sign-in, scores, feed posts and leaderboard. The game loop thread calls in, so
 * every SDK call is made on the UI thread, where the SDK callbacks run too.
 */
public class FB {

	/**
	 * Initializing until the first sign-in check has ended.
	 */
	public enum FB_STATUS {
		Initializing, LoggedIn, LoggedOut
	}

	public static FB instance;

	public FB_STATUS status = FB_STATUS.Initializing;

	/**
	 * The user's best score on Facebook, read at sign-in and raised by SaveScores.
	 */
	public int MyHighScore = 0;

	private Activity activity;
	private String userId;
	private String userName;
	private Bitmap profilePicture;

	private Session.StatusCallback statusCallback = new Session.StatusCallback() {
		@Override
		public void call(Session session, SessionState state, Exception exception) {
			if (state.isOpened())
				LoadUser(session);
		}
	};

	private FB(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Called on the UI thread as the game starts. An earlier sign-in is restored without the
	 * login UI; the SDK returns no session when none was cached.
	 */
	public static void Create(Activity activity) {
		instance = new FB(activity);
		if (Session.openActiveSession(activity, false, instance.statusCallback) == null)
			instance.status = FB_STATUS.LoggedOut;
	}

	public void Login() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Session.openActiveSession(activity, true, statusCallback);
			}
		});
	}

	public boolean IsUserLoggedIn() {
		return status == FB_STATUS.LoggedIn;
	}

	public String UserName() {
		return userName;
	}

	/**
	 * Null until the picture has loaded.
	 */
	public Bitmap getProfilePicture() {
		return profilePicture;
	}

	/**
	 * Reads the user's id and name, then the picture and the best score. The status turns
	 * LoggedIn once MyHighScore is known.
	 */
	private void LoadUser(final Session session) {
		new Request(session, "me", null, HttpMethod.GET, new Request.Callback() {
			@Override
			public void onCompleted(Response response) {
				JSONObject user = response.getGraphObject().getInnerJSONObject();
				userId = user.optString("id");
				userName = user.optString("name");
				LoadProfilePicture();
				LoadHighScore(session);
			}
		}).executeAsync();
	}

	private void LoadHighScore(Session session) {
		new Request(session, "me/scores", null, HttpMethod.GET, new Request.Callback() {
			@Override
			public void onCompleted(Response response) {
				JSONObject score = response.getGraphObject().getInnerJSONObject()
						.optJSONArray("data").optJSONObject(0);
				if (score != null)
					MyHighScore = score.optInt("score");
				status = FB_STATUS.LoggedIn;
			}
		}).executeAsync();
	}

	private void LoadProfilePicture() {
		try {
			ImageRequest request = new ImageRequest.Builder(activity,
					ImageRequest.getProfilePictureUrl(userId, 100, 100))
					.setCallback(new ImageRequest.Callback() {
						@Override
						public void onCompleted(ImageResponse response) {
							profilePicture = response.getBitmap();
						}
					}).build();
			ImageDownloader.downloadAsync(request);
		} catch (URISyntaxException e) {
			Log.e("FB", e.toString());
		}
	}

	/**
	 * Posts a new best score and keeps it as MyHighScore.
	 */
	public void SaveScores(int score) {
		MyHighScore = score;
		Bundle params = new Bundle();
		params.putString("score", Integer.toString(score));
		Post("me/scores", params);
	}

	public void Feed(String message) {
		Bundle params = new Bundle();
		params.putString("message", message);
		Post("me/feed", params);
	}

	private void Post(final String graphPath, final Bundle params) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new Request(Session.getActiveSession(), graphPath, params, HttpMethod.POST, null)
						.executeAsync();
			}
		});
	}

	/**
	 * Hands the app's scores, best first as Facebook sorts them, to onScoreboardLoaded on the UI
	 * thread.
	 */
	public void GetLeaderBoard(final IFBAsynchCallback callback) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new Request(Session.getActiveSession(), "app/scores", null, HttpMethod.GET,
						new Request.Callback() {
					@Override
					public void onCompleted(Response response) {
						JSONArray data = response.getGraphObject().getInnerJSONObject()
								.optJSONArray("data");
						List<ScoreboardEntry> entries = new ArrayList<>();
						for (int i = 0; i < data.length(); i++) {
							JSONObject score = data.optJSONObject(i);
							JSONObject user = score.optJSONObject("user");
							entries.add(new ScoreboardEntry(user.optString("id"),
									user.optString("name"), score.optInt("score")));
						}
						callback.onScoreboardLoaded(entries);
					}
				}).executeAsync();
			}
		});
	}

	/**
	 * Hands an activity result on to the session, which finishes a sign-in started by Login.
	 * There is no session when a restore found nothing and Login was not used.
	 */
	public void UpdateStatus(Activity activity, int requestCode, int resultCode, Intent data) {
		Session session = Session.getActiveSession();
		if (session != null)
			session.onActivityResult(activity, requestCode, resultCode, data);
	}
}
