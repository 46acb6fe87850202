// Local stand-in for Session of the Facebook Android SDK 3.x, with only the members the app
// uses. Sign-in opens the one local account named by the com_facebook_local_user_* strings.
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class Session {

	/**
	 * The token cache, kept in the app's SharedPreferences as the SDK does.
	 */
	public static final String TOKEN_CACHE = "com.facebook.SharedPreferencesTokenCachingStrategy.DEFAULT_KEY";
	public static final String TOKEN_KEY = "com.facebook.TokenCachingStrategy.Token";

	private static Session activeSession;

	final String userId;
	final String userName;

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	private Session(Context context) {
		userId = getString(context, "com_facebook_local_user_id");
		userName = getString(context, "com_facebook_local_user_name");
	}

	private static String getString(Context context, String name) {
		return context.getString(context.getResources().getIdentifier(name, "string",
				context.getPackageName()));
	}

	/**
	 * Without the login UI the session opens only from a cached token, and null is returned when
	 * there is none. Opening is reported later on the main looper.
	 */
	public static Session openActiveSession(Activity activity, boolean allowLoginUI,
			final StatusCallback callback) {
		final SharedPreferences cache = activity.getSharedPreferences(TOKEN_CACHE,
				Context.MODE_PRIVATE);
		if (!allowLoginUI && !cache.contains(TOKEN_KEY))
			return null;
		final Session session = new Session(activity);
		activeSession = session;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				cache.edit().putString(TOKEN_KEY, "local-" + session.userId).apply();
				callback.call(session, SessionState.OPENED, null);
			}
		});
		return session;
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	/**
	 * The local sign-in starts no activity, so no result is its own.
	 */
	public boolean onActivityResult(Activity currentActivity, int requestCode, int resultCode,
			Intent data) {
		return false;
	}
}
