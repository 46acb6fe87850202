// Local stand-in for SessionState of the Facebook Android SDK 3.x, with only the members the
// app uses.
package com.facebook;

public enum SessionState {
	OPENED;

	public boolean isOpened() {
		return this == OPENED;
	}
}
