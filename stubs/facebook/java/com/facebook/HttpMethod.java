// Local stand-in for HttpMethod of the Facebook Android SDK 3.x.
package com.facebook;

public enum HttpMethod {
	GET, POST
}
