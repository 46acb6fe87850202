// Local stand-in for Response of the Facebook Android SDK 3.x, with only the members the app
// uses.
package com.facebook;

import com.facebook.model.GraphObject;

import org.json.JSONObject;

public class Response {

	private final JSONObject json;

	Response(JSONObject json) {
		this.json = json;
	}

	public GraphObject getGraphObject() {
		return new GraphObject() {
			@Override
			public JSONObject getInnerJSONObject() {
				return json;
			}
		};
	}
}
