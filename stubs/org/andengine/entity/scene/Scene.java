// Stand-in for AndEngine (not served; a whole engine): the members this game calls.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.input.touch.TouchEvent;

/**
 * Root of an entity tree. A touch goes to the first visible touch area, in registration order,
 * whose bounds hold it, and stops at the first one that returns true. A child scene is updated
 * and touched after its parent, or alone where it was set modal.
 */
public class Scene extends Entity {
    private final List<Entity> mTouchAreas = new ArrayList<Entity>();
    private Scene mParentScene;
    private Scene mChildScene;
    private boolean mChildSceneModalUpdate;
    private boolean mChildSceneModalTouch;

    public void setBackground(final SpriteBackground pBackground) {
    }

    public void registerTouchArea(final Entity pTouchArea) {
        this.mTouchAreas.add(pTouchArea);
    }

    public Scene getChildScene() {
        return this.mChildScene;
    }

    public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
        pChildScene.mParentScene = this;
        this.mChildScene = pChildScene;
        this.mChildSceneModalUpdate = pModalUpdate;
        this.mChildSceneModalTouch = pModalTouch;
    }

    public void clearChildScene() {
        this.mChildScene = null;
    }

    /** Clears this scene's child scene and, on a child scene, takes it off its parent. */
    public void back() {
        this.clearChildScene();
        if (this.mParentScene != null) {
            this.mParentScene.clearChildScene();
            this.mParentScene = null;
        }
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        if (this.mChildScene == null || !this.mChildSceneModalUpdate) {
            super.onUpdate(pSecondsElapsed);
        }
        if (this.mChildScene != null) {
            this.mChildScene.onUpdate(pSecondsElapsed);
        }
    }

    public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
        if (this.mChildScene != null && (this.mChildScene.onSceneTouchEvent(pSceneTouchEvent) || this.mChildSceneModalTouch)) {
            return true;
        }
        for (final Entity touchArea : new ArrayList<Entity>(this.mTouchAreas)) {
            if (touchArea.isVisible() && touchArea.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
                final float[] local = touchArea.convertSceneCoordinatesToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
                if (touchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
                    return true;
                }
            }
        }
        return false;
    }
}
