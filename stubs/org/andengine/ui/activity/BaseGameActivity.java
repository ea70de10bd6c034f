// Stand-in for AndEngine (not served; a whole engine): the members this game calls.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

/**
 * Creates the engine from onCreateEngineOptions, then runs onCreateResources, onCreateScene and
 * onPopulateScene in that order; the frames run while the activity is resumed.
 */
public abstract class BaseGameActivity extends Activity implements IGameInterface {
    protected Engine mEngine;
    private final TextureManager mTextureManager = new TextureManager();
    private final FontManager mFontManager = new FontManager();
    private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();

    @Override
    protected void onCreate(final Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        // This stub builds the whole game synchronously inside onCreate on a plain View, while
        // AndEngine renders to a GL RenderSurfaceView and starts resource and scene creation only
        // once that surface is created.
        this.mEngine = new Engine(this.onCreateEngineOptions());
        final View renderView = new View(this);
        renderView.setOnTouchListener(this.mEngine);
        this.setContentView(renderView);
        this.onCreateResources(new OnCreateResourcesCallback() {
            @Override
            public void onCreateResourcesFinished() {
                BaseGameActivity.this.onCreateScene(new OnCreateSceneCallback() {
                    @Override
                    public void onCreateSceneFinished(final Scene pScene) {
                        BaseGameActivity.this.mEngine.setScene(pScene);
                        BaseGameActivity.this.onPopulateScene(pScene, new OnPopulateSceneCallback() {
                            // Does nothing here, while AndEngine calls onGameCreated at this
                            // point.
                            @Override
                            public void onPopulateSceneFinished() {
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.mEngine.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.mEngine.stop();
    }

    public Engine getEngine() {
        return this.mEngine;
    }

    public TextureManager getTextureManager() {
        return this.mTextureManager;
    }

    public FontManager getFontManager() {
        return this.mFontManager;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return this.mVertexBufferObjectManager;
    }

    public void runOnUpdateThread(final Runnable pRunnable) {
        this.mEngine.runOnUpdateThread(pRunnable);
    }
}
