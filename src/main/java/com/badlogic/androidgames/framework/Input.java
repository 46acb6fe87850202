package com.badlogic.androidgames.framework;

import java.util.List;

/**
 * Touch input in frame-buffer coordinates. The event lists hold what happened since the last
 * call; no screen reads keys, so the key list stays empty.
 */
public interface Input {
	public static class KeyEvent {
	}

	public static class TouchEvent {
		public static final int TOUCH_DOWN = 0;
		public static final int TOUCH_UP = 1;
		public static final int TOUCH_DRAGGED = 2;

		public int type;
		public int x, y;
	}

	public boolean isTouchDown(int pointer);

	public int getTouchX(int pointer);

	public int getTouchY(int pointer);

	public List<KeyEvent> getKeyEvents();

	public List<TouchEvent> getTouchEvents();
}
