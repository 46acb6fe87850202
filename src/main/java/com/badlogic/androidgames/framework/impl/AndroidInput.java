/*
 * Turns the render view's touch events, which arrive on the UI thread, into TouchEvents in
 * frame-buffer coordinates. It keeps per-pointer state and a buffer that getTouchEvents hands over
 * and replaces, all under this object's lock, because the game loop reads them from another
 * thread.
 */
package com.badlogic.androidgames.framework.impl;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.badlogic.androidgames.framework.Input;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-touch input from the render view, scaled from the view's size to the frame buffer's.
 * Keys, Back among them, are left to the activity.
 */
public class AndroidInput implements Input, OnTouchListener {
	private static final int MAX_TOUCHPOINTS = 10;

	final int frameWidth, frameHeight;
	/**
	 * Indexed by pointer id, not by the pointer's index within a MotionEvent.
	 */
	boolean[] isTouched = new boolean[MAX_TOUCHPOINTS];
	int[] touchX = new int[MAX_TOUCHPOINTS];
	int[] touchY = new int[MAX_TOUCHPOINTS];
	List<TouchEvent> touchEventsBuffer = new ArrayList<TouchEvent>();

	public AndroidInput(View view, int frameWidth, int frameHeight) {
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
		view.setOnTouchListener(this);
	}

	public boolean onTouch(View v, MotionEvent event) {
		synchronized (this) {
			// The masked action drops the pointer-index bits, so POINTER_DOWN and POINTER_UP match
			// for any finger.
			int action = event.getActionMasked();
			for (int i = 0; i < event.getPointerCount(); i++) {
				// Down and up concern only the pointer that changed; a move concerns every pointer.
				if (action != MotionEvent.ACTION_MOVE && i != event.getActionIndex())
					continue;
				int pointerId = event.getPointerId(i);
				// Ids of 10 and up get neither state nor events.
				if (pointerId >= MAX_TOUCHPOINTS)
					continue;

				TouchEvent touchEvent = new TouchEvent();
				// Scales from view size to frame size: x 20 in a 400-wide view gives 20 * 800 /
				// 400 = 40.
				touchEvent.x = touchX[pointerId] = (int) (event.getX(i) * frameWidth / v.getWidth());
				touchEvent.y = touchY[pointerId] = (int) (event.getY(i) * frameHeight / v.getHeight());
				switch (action) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_POINTER_DOWN:
					touchEvent.type = TouchEvent.TOUCH_DOWN;
					isTouched[pointerId] = true;
					break;
				case MotionEvent.ACTION_MOVE:
					touchEvent.type = TouchEvent.TOUCH_DRAGGED;
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
				case MotionEvent.ACTION_CANCEL:
					touchEvent.type = TouchEvent.TOUCH_UP;
					isTouched[pointerId] = false;
					break;
				default:
					// Other actions add no event.
					continue;
				}
				touchEventsBuffer.add(touchEvent);
			}
			// Returning true consumes the gesture, so later moves and lifts keep arriving.
			return true;
		}
	}

	public synchronized boolean isTouchDown(int pointer) {
		return pointer >= 0 && pointer < MAX_TOUCHPOINTS && isTouched[pointer];
	}

	public synchronized int getTouchX(int pointer) {
		// pointer must lie in 0 to 9, or the array access throws.
		return touchX[pointer];
	}

	public synchronized int getTouchY(int pointer) {
		return touchY[pointer];
	}

	public synchronized List<TouchEvent> getTouchEvents() {
		// The caller keeps the old list and new touches go to a fresh one, so each event is
		// returned only once.
		List<TouchEvent> touchEvents = touchEventsBuffer;
		touchEventsBuffer = new ArrayList<TouchEvent>();
		return touchEvents;
	}

	public List<KeyEvent> getKeyEvents() {
		return new ArrayList<KeyEvent>();
	}
}
