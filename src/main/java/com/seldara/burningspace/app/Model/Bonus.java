/*
 * Falling pickups animated from a horizontal sprite strip: the image is split into equal frames,
 * and Move steps through them while the object drifts straight down at angle 90.
 */
package com.seldara.burningspace.app.Model;

import com.badlogic.androidgames.framework.Pixmap;

public abstract class Bonus extends BaseObject {
    public static final int BONUS_SPEED = 130;
    private static final int REPLACE_IMAGE_FREQ = 10;

    private int imagesSize;
    public int imageIndex = 0;
    private int lastImageTime = 0;

    public Bonus() {
    }

    public Bonus(int x, int y, float angle, int speed, Pixmap images, int imagesQuantity) {
        super(x, y, speed, angle, images);
        Init(imagesQuantity);
    }

    public Bonus(int x, int y, int speed, Pixmap image, int imagesQuantity) {
        super(x, y, speed, 90, image);
        Init(imagesQuantity);
    }

    public void Init(int x, int y, int speed, Pixmap image, int imagesQuantity) {
        super.Init(x, y, speed, 90, image);
        Init(imagesQuantity);
    }

    /**
     * Must run after the base Init, which sets width to the whole strip; with 2 frames, a
     * 120-pixel strip gives 60.
     */
    private void Init(int imagesQuantity) {
        imagesSize = imagesQuantity;
        width = image.getWidth() / imagesSize;
    }

    /**
     * Frames advance per Move call, not per second: every tenth call moves imageIndex on, wrapping
     * after the last frame.
     */
    public void Move(float deltaTime) {
        super.Move(deltaTime);
        if (imagesSize > 1) {
            ++lastImageTime;
            lastImageTime %= REPLACE_IMAGE_FREQ;
            if (lastImageTime == 0)
                imageIndex = ++imageIndex % imagesSize;
        }
    }
}
