// Local stand-in for GraphObject of the Facebook Android SDK 3.x, with only the members the app
// uses.
package com.facebook.model;

import org.json.JSONObject;

public interface GraphObject {
	JSONObject getInnerJSONObject();
}
