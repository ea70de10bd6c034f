/*
 * Shows a loading label and polls Info.connected on every engine update, moving to the menu scene
 * as soon as it turns true. Until then the scene stays as it is, and the back key closes the
 * activity.
 */
package com.dj.games.dotblocks;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.util.adt.align.HorizontalAlign;

public class SplashScene2 extends BaseScene
{
	@Override
	public void createScene() {
        
        Text loadingText = new Text(384, 640, mResourceManager.mFont1, "Loading", new TextOptions(HorizontalAlign.LEFT), mVertexBufferObjectManager);
        loadingText.setPosition(384,640);
        attachChild(loadingText);


        registerUpdateHandler(new IUpdateHandler() {
            @Override
            public void onUpdate(final float pSecondsElapsed) {

                if(Info.connected == true)
                {
                    // This runs on every frame while connected stays true, so setScene may be
                    // called more than once before the scene changes.
                    mSceneManager.setScene(SceneManager.SceneType.SCENE_MENU);
                }


            }



            @Override
            public void reset() {

            }
        });

	}

    @Override
    public void onBackKeyPressed() {

        mActivity.finish();
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_SPLASH2;
    }

    @Override
    public void disposeScene() {

    }

}
