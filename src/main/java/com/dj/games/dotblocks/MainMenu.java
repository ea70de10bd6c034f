/*
 * Builds the main menu: the background chosen in Info and three buttons, each of which replaces
 * this scene through SceneManager with its own scene type. The back key closes the activity.
 */
package com.dj.games.dotblocks;

import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Menu with the Play, Upgrades and Skill tree buttons. The splash font is released the first
 * time it shows.
 */
public class MainMenu extends BaseScene {
    @Override
    public void createScene() {
        // Clearing the flag means menus built again later do not unload a second time.
        if (Info.firstStart) {
            mResourceManager.unloadSplashResources();
            Info.firstStart = false;
        }

        Sprite background = new Sprite(384, 640, 768, 1280, ResourceManager.backgroundList.get(Info.currentBackground), mVertexBufferObjectManager);
        setBackground(new SpriteBackground(background));

        AddButton(800, mResourceManager.menu_play, SceneManager.SceneType.SCENE_GAME);
        AddButton(620, mResourceManager.menu_upgrades, SceneManager.SceneType.SCENE_UPGRADES);
        AddButton(440, mResourceManager.skill_tree_menu, SceneManager.SceneType.SCENE_SKILLTREE);
    }

    /**
     * A button that opens its scene on release.
     */
    private void AddButton(float pY, ITextureRegion pTextureRegion, final SceneManager.SceneType pSceneType) {
        // Each button is 448 by 142 and centred across the screen. Play sits at y 800, which is
        // where GameTest taps.
        Sprite button = new Sprite(mCamera.getWidth() / 2, pY, 448, 142, pTextureRegion, mVertexBufferObjectManager) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // The button reacts to release, not press, and a new scene replaces this menu.
                if (pSceneTouchEvent.isActionUp()) {
                    mSceneManager.setScene(pSceneType);
                    return true;
                }
                return false;
            }
        };
        registerTouchArea(button);
        attachChild(button);
    }

    @Override
    public void onBackKeyPressed() {
        // Ending the activity leads to its onDestroy, which unloads the game resources.
        mActivity.finish();
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_MENU;
    }

    @Override
    public void disposeScene() {

    }
}
