// Stand-in for AndEngine (not served; a whole engine): the members this game calls.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.color.Color;

/**
 * A node of the entity tree. Its position is its anchor point in camera coordinates, y up; the
 * anchor centre defaults to the middle, 0.5/0.5. Nothing is drawn, so rotation and colour are
 * only passed on.
 */
public class Entity {
    private float mX;
    private float mY;
    private float mWidth;
    private float mHeight;
    private float mAnchorCenterX = 0.5f;
    private float mAnchorCenterY = 0.5f;
    private boolean mVisible = true;
    private Entity mParent;
    private final List<Entity> mChildren = new ArrayList<Entity>();
    private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

    public Entity() {
    }

    public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
        this.mX = pX;
        this.mY = pY;
        this.mWidth = pWidth;
        this.mHeight = pHeight;
    }

    public float getX() {
        return this.mX;
    }

    public float getY() {
        return this.mY;
    }

    public void setPosition(final float pX, final float pY) {
        this.mX = pX;
        this.mY = pY;
    }

    public float getWidth() {
        return this.mWidth;
    }

    public void setWidth(final float pWidth) {
        this.mWidth = pWidth;
    }

    public void setSize(final float pWidth, final float pHeight) {
        this.mWidth = pWidth;
        this.mHeight = pHeight;
    }

    public void setAnchorCenter(final float pAnchorCenterX, final float pAnchorCenterY) {
        this.mAnchorCenterX = pAnchorCenterX;
        this.mAnchorCenterY = pAnchorCenterY;
    }

    public void setAnchorCenterX(final float pAnchorCenterX) {
        this.mAnchorCenterX = pAnchorCenterX;
    }

    public void setRotation(final float pRotation) {
    }

    public boolean isVisible() {
        return this.mVisible;
    }

    public void setVisible(final boolean pVisible) {
        this.mVisible = pVisible;
    }

    public void setColor(final Color pColor) {
    }

    public Entity getParent() {
        return this.mParent;
    }

    public int getChildCount() {
        return this.mChildren.size();
    }

    public Entity getChildByIndex(final int pIndex) {
        return this.mChildren.get(pIndex);
    }

    public void attachChild(final Entity pEntity) {
        if (pEntity.mParent != null) {
            throw new IllegalStateException("pEntity already has a parent: " + pEntity);
        }
        pEntity.mParent = this;
        this.mChildren.add(pEntity);
    }

    public boolean detachChild(final Entity pEntity) {
        if (!this.mChildren.remove(pEntity)) {
            return false;
        }
        pEntity.mParent = null;
        return true;
    }

    public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
        this.mUpdateHandlers.add(pUpdateHandler);
    }

    /** Runs this entity's update handlers, then its children's. */
    public void onUpdate(final float pSecondsElapsed) {
        for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
            updateHandler.onUpdate(pSecondsElapsed);
        }
        for (final Entity child : new ArrayList<Entity>(this.mChildren)) {
            child.onUpdate(pSecondsElapsed);
        }
    }

    /** Local coordinates have their origin at the bottom-left corner of the bounds. */
    public float[] convertSceneCoordinatesToLocalCoordinates(final float pX, final float pY) {
        // Unlike AndEngine, which inverts the entity's whole scene transform (parents, rotation
        // and scale included), this stub subtracts only its own position and adds its anchor
        // offset. That matches only for an unrotated, unscaled entity whose parent sits at the
        // scene origin. For example, x 100, anchor 0.5 and width 40 give local x 20.
        return new float[] {pX - this.mX + this.mAnchorCenterX * this.mWidth, pY - this.mY + this.mAnchorCenterY * this.mHeight};
    }

    public boolean contains(final float pX, final float pY) {
        final float[] local = this.convertSceneCoordinatesToLocalCoordinates(pX, pY);
        return local[0] >= 0 && local[0] <= this.mWidth && local[1] >= 0 && local[1] <= this.mHeight;
    }

    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        return false;
    }
}
