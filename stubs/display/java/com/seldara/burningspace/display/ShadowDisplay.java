/*
 * Display stand-in for the tests: under Robolectric a SurfaceView's holder has no surface,
 * lockCanvas() is null and nothing paces frames as a phone's display does. This shadow of
 * SurfaceView gives a holder whose canvas draws on a bitmap of the view's size, lets each posted
 * frame stand until about 1/60 s has passed since the one before, and keeps the last frame.
 */
package com.seldara.burningspace.display;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(SurfaceView.class)
public class ShadowDisplay extends ShadowSurfaceView {
    private static final long FRAME_NANOS = 1_000_000_000L / 60;

    @RealObject
    private SurfaceView view;
    private final SurfaceHolder holder = new DisplayHolder();
    private Bitmap frame;
    private long lastPost;

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }

    /** The last frame drawn, or null before the first. */
    public Bitmap getFrame() {
        return frame;
    }

    private class DisplayHolder extends FakeSurfaceHolder {
        @Override
        public Canvas lockCanvas() {
            if (view.getWidth() == 0 || view.getHeight() == 0)
                return null;
            if (frame == null || frame.getWidth() != view.getWidth() || frame.getHeight() != view.getHeight())
                frame = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            return new Canvas(frame);
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            long wait = lastPost + FRAME_NANOS - System.nanoTime();
            if (wait > 0) {
                try {
                    Thread.sleep(wait / 1_000_000, (int) (wait % 1_000_000));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            lastPost = System.nanoTime();
        }
    }
}
