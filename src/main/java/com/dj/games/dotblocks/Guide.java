/*
 * Shows a guide image over a panel and closes with back() on the current scene whenever a
 * touch-down lands on the back button or anywhere on screen. The screen-wide catch comes from a
 * camera-sized rectangle with zero alpha, registered as a touch area, so it is invisible but still
 * receives touches. Down events on either area return true to consume them; other actions return
 * false and pass on.
 */
package com.dj.games.dotblocks;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.color.Color;

public class Guide extends BaseScene {
    @Override
    public void createScene() {

        registerUpdateHandler(new FPSLogger());

        // Panel is centred on the camera at 700 by 500.
        Sprite top10 = new Sprite(mCamera.getWidth() / 2, mCamera.getHeight() / 2, 700, 500, mResourceManager.top10_background, mVertexBufferObjectManager);
        attachChild(top10);

        // Guide image is shifted 60 right and 15 down from the panel centre.
        Sprite guideImage = new Sprite(mCamera.getWidth() / 2+60, mCamera.getHeight() / 2-15, 650, 500, mResourceManager.anleitung, mVertexBufferObjectManager);
        attachChild(guideImage);

        // Fixed position near the lower-left corner, since AndEngine measures y upward from the
        // bottom of the camera.
        Sprite backButton = new Sprite(168, 91, 96, 91, mResourceManager.back_button, mVertexBufferObjectManager) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

                if (pSceneTouchEvent.isActionDown()) {

                    Guide.this.mSceneManager.getCurrentScene().back();
                    return true;
                }
                // Non-down actions return false so they are not consumed here.
                return false;

            }
        };
        registerTouchArea(backButton);
        attachChild(backButton);

        // Spans the whole camera, so its touch area covers every point on screen, including behind
        // the panel and image.
        Rectangle bg = new Rectangle(mCamera.getWidth() / 2, mCamera.getHeight() / 2, mCamera.getWidth(), mCamera.getHeight(), mVertexBufferObjectManager) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {

                    Guide.this.mSceneManager.getCurrentScene().back();
                    return true;
                }
                return false;

            }
        };

        // Alpha 0 makes the rectangle fully transparent, so the RGB values never show; it only
        // serves as a tap-anywhere-to-close area.
        bg.setColor(new Color(1, 0.4f, 0.4f, 0.0f));
        registerTouchArea(bg);
        attachChild(bg);

        this.registerUpdateHandler(new IUpdateHandler() {

            @Override
            public void onUpdate(float pSecondsElapsed) {


            }

            @Override
            public void reset() {

            }
        });


    }

    @Override
    public void disposeScene() {

    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return null;
    }

    @Override
    public void onBackKeyPressed() {

    }
}
