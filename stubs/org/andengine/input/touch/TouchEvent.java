// Stand-in for AndEngine (not served; a whole engine): the members this game calls.
package org.andengine.input.touch;

import android.view.MotionEvent;

/** A touch in camera coordinates; the action is MotionEvent's. */
public class TouchEvent {
    private final int mAction;
    private final float mX;
    private final float mY;

    public TouchEvent(final int pAction, final float pX, final float pY) {
        this.mAction = pAction;
        this.mX = pX;
        this.mY = pY;
    }

    public float getX() {
        return this.mX;
    }

    public float getY() {
        return this.mY;
    }

    public boolean isActionDown() {
        return this.mAction == MotionEvent.ACTION_DOWN;
    }

    public boolean isActionUp() {
        return this.mAction == MotionEvent.ACTION_UP;
    }
}
