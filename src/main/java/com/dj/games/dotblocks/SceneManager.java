package com.dj.games.dotblocks;

import org.andengine.entity.scene.Scene;

/**
 * Singleton that builds scenes by type and sets them on the engine.
 */
public class SceneManager {
    private static final SceneManager INSTANCE = new SceneManager();

    public enum SceneType {
        SCENE_SPLASH, SCENE_SPLASH2, SCENE_MENU, SCENE_GAME, SCENE_GAMEOVER, SCENE_UPGRADES, SCENE_GUIDE, SCENE_SKILLTREE
    }

    /**
     * The scene last set with setScene; child scenes are not counted.
     */
    private BaseScene mCurrentScene;

    public static SceneManager getInstance() {
        return INSTANCE;
    }

    private BaseScene CreateScene(SceneType pSceneType) {
        switch (pSceneType) {
            case SCENE_SPLASH:
                return new SplashScene();
            case SCENE_SPLASH2:
                return new SplashScene2();
            case SCENE_MENU:
                return new MainMenu();
            case SCENE_GAME:
                return new Game();
            case SCENE_GAMEOVER:
                return new GameOver();
            case SCENE_UPGRADES:
                return new Upgrades();
            case SCENE_GUIDE:
                return new Guide();
            default:
                return new SkillTree();
        }
    }

    /**
     * Builds a new scene of this type, disposes the old one and shows the new one.
     */
    public void setScene(SceneType pSceneType) {
        BaseScene scene = CreateScene(pSceneType);
        if (mCurrentScene != null) {
            mCurrentScene.disposeScene();
        }
        mCurrentScene = scene;
        ResourceManager.getInstance().mActivity.getEngine().setScene(scene);
    }

    /**
     * Shows a new scene of this type over pParentScene, which stops updating and taking touches
     * until the child is gone.
     */
    public void setChildScene(SceneType pSceneType, Scene pParentScene) {
        pParentScene.setChildScene(CreateScene(pSceneType), false, true, true);
    }

    public BaseScene getCurrentScene() {
        return mCurrentScene;
    }
}
