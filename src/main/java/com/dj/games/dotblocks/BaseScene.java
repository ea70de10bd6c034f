package com.dj.games.dotblocks;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Base of every scene. The shared objects come from ResourceManager, so prepare must have run;
 * the constructor then builds the scene with createScene.
 */
public abstract class BaseScene extends Scene {
    protected Engine mEngine;
    protected GameActivity mActivity;
    protected Camera mCamera;
    protected VertexBufferObjectManager mVertexBufferObjectManager;
    protected ResourceManager mResourceManager;
    protected SceneManager mSceneManager;

    public BaseScene() {
        mResourceManager = ResourceManager.getInstance();
        mActivity = mResourceManager.mActivity;
        mEngine = mActivity.getEngine();
        mCamera = mEngine.getCamera();
        mVertexBufferObjectManager = mActivity.getVertexBufferObjectManager();
        mSceneManager = SceneManager.getInstance();
        createScene();
    }

    public abstract void createScene();

    public abstract void onBackKeyPressed();

    public abstract SceneManager.SceneType getSceneType();

    public abstract void disposeScene();
}
