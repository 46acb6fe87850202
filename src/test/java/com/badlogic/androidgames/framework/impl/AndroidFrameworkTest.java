/*
 * Checks AndroidInput and AndroidGraphics under Robolectric. Touches on a half-size view come out
 * in doubled frame coordinates, each finger's state follows its down and up, and the event buffer
 * empties on reading. Blended clears and partial pixmap draws land on the expected pixels.
 */
package com.badlogic.androidgames.framework.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.androidgames.framework.Graphics.PixmapFormat;
import com.badlogic.androidgames.framework.Input.TouchEvent;
import com.badlogic.androidgames.framework.Pixmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AndroidFrameworkTest {

    /**
     * Builds a MotionEvent from x, y pairs; the pointer at index i gets id i, so index and id
     * agree.
     */
    private static MotionEvent event(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void touchesAreScaledToTheFrameAndTrackedPerFinger() {
        View view = new View(Robolectric.buildActivity(Activity.class).setup().get());
        // A 400 by 640 view is half of the 800 by 1280 frame each way, so every coordinate
        // doubles.
        view.layout(0, 0, 400, 640);
        AndroidInput input = new AndroidInput(view, 800, 1280);

        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 200));
        // Pointer index 1 goes into the action's index bits, so only the second finger produces an
        // event.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                100, 200, 20, 630));
        assertTrue(input.isTouchDown(0));
        assertTrue(input.isTouchDown(1));
        // 20 * 800 / 400 = 40 and 630 * 1280 / 640 = 1260.
        assertEquals(40, input.getTouchX(1));
        assertEquals(1260, input.getTouchY(1));

        // A move reports every pointer: x values of 110 and 30 become 220 and 60.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 110, 200, 30, 630));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                110, 200, 30, 630));
        assertTrue(input.isTouchDown(0));
        assertFalse(input.isTouchDown(1));

        List<TouchEvent> events = input.getTouchEvents();
        // Two downs, then one drag for each finger from the single move, then the lift of finger
        // 1.
        int[][] expected = { { TouchEvent.TOUCH_DOWN, 200, 400 }, { TouchEvent.TOUCH_DOWN, 40, 1260 },
                { TouchEvent.TOUCH_DRAGGED, 220, 400 }, { TouchEvent.TOUCH_DRAGGED, 60, 1260 },
                { TouchEvent.TOUCH_UP, 60, 1260 } };
        assertEquals(expected.length, events.size());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], events.get(i).type);
            assertEquals(expected[i][1], events.get(i).x);
            assertEquals(expected[i][2], events.get(i).y);
        }
        // The first read took the buffer, so a second read is empty.
        assertTrue(input.getTouchEvents().isEmpty());
    }

    @Test
    public void overlaysBlendAndRegionsDrawOnlyTheirPart() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bitmap frame = Bitmap.createBitmap(800, 1280, Bitmap.Config.ARGB_8888);
        AndroidGraphics g = new AndroidGraphics(activity.getAssets(), frame);

        g.clear(Color.WHITE);
        // Black at alpha 150 over white leaves a red of about 105, inside the asserted range of 50
        // to 200.
        g.clear(Color.BLACK, 150);
        int grey = frame.getPixel(10, 10);
        assertTrue(Color.red(grey) > 50 && Color.red(grey) < 200);

        // The left half of the shield power bar, as GameScreen draws the hits left.
        Pixmap bar = g.newPixmap("shield_power.png", PixmapFormat.ARGB8888);
        g.clear(Color.BLACK);
        // Only the left half of the bar is drawn, unscaled, with its corner at (100, 100).
        g.drawPixmap(bar, 100, 100, 0, 0, bar.getWidth() / 2, bar.getHeight());
        // Bar pixel (10, 5) lands on frame pixel (110, 105).
        assertEquals(bar.getImage().getPixel(10, 5), frame.getPixel(110, 105));
        // A column near the bar's full right end lies past the drawn half, so it stays black.
        assertEquals(Color.BLACK, frame.getPixel(100 + bar.getWidth() - 10, 105));
    }
}
