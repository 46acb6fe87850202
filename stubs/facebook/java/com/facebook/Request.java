// Local stand-in for Request of the Facebook Android SDK 3.x, with only the members the app
// uses. No request leaves the machine: answers come from the static scores, names and feed
// below, which last for the run.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Request {

	/**
	 * Each account's score and name by account id, and the messages posted to "me/feed".
	 */
	public static final Map<String, Integer> scores = new HashMap<>();
	public static final Map<String, String> names = new HashMap<>();
	public static final List<String> feed = new ArrayList<>();

	public interface Callback {
		void onCompleted(Response response);
	}

	private final Session session;
	private final String graphPath;
	private final Bundle parameters;
	private final HttpMethod httpMethod;
	private final Callback callback;

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod,
			Callback callback) {
		this.session = session;
		this.graphPath = graphPath;
		this.parameters = parameters;
		this.httpMethod = httpMethod;
		this.callback = callback;
	}

	/**
	 * Answers later on the main looper, as the SDK does.
	 */
	public void executeAsync() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				try {
					Response response = new Response(answer());
					if (callback != null)
						callback.onCompleted(response);
				} catch (JSONException e) {
					throw new RuntimeException(e);
				}
			}
		});
	}

	/**
	 * "me", "me/feed" POST, "me/scores" GET and POST, and any other ".../scores" GET for all
	 * accounts, best first.
	 */
	private JSONObject answer() throws JSONException {
		String me = session.userId;
		if (graphPath.equals("me"))
			return new JSONObject().put("id", me).put("name", session.userName);
		if (graphPath.equals("me/feed")) {
			feed.add(parameters.getString("message"));
			return new JSONObject().put("id", me + "_" + feed.size());
		}
		if (httpMethod == HttpMethod.POST) {
			scores.put(me, Integer.parseInt(parameters.getString("score")));
			names.put(me, session.userName);
			return new JSONObject().put("success", true);
		}
		List<String> ids = new ArrayList<>(scores.keySet());
		if (graphPath.equals("me/scores"))
			ids.retainAll(Collections.singleton(me));
		Collections.sort(ids, new Comparator<String>() {
			@Override
			public int compare(String a, String b) {
				return Integer.compare(scores.get(b), scores.get(a));
			}
		});
		JSONArray data = new JSONArray();
		for (String id : ids)
			data.put(new JSONObject()
					.put("user", new JSONObject().put("id", id).put("name", names.get(id)))
					.put("score", scores.get(id)));
		return new JSONObject().put("data", data);
	}
}
