/*
 * Builds a reward-ad offer screen: a background panel, three reward rows (+1 Life, x2 Coins, x2
 * XP) each with an icon, a video button that shows the ad, and a cancel button. Both buttons act
 * only on touch-down. Cancel sets Info.adFinished directly, while the video path relies on
 * Info.adFinished and Info.watchedAd being set outside this scene. An update handler checks those
 * shared Info flags every frame. Once adFinished is true, it sets Info.gameStarted from watchedAd
 * and leaves via back() on the current scene.
 */
package com.dj.games.dotblocks;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.entity.util.FPSLogger;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.align.HorizontalAlign;

public class GameRewardAds extends BaseScene {
    private Sprite health;
    private float factor;
    /**
     * Static deadline set three seconds after class load; createScene moves it to three seconds
     * after the scene is built.
     */
    private static long rewardTimer = System.currentTimeMillis()+3000;
    @Override
    public void createScene() {
        registerUpdateHandler(new FPSLogger());
        rewardTimer = System.currentTimeMillis()+3000;


        // Panel is centred horizontally, sits 20 units above the vertical centre and is 450 by
        // 437.
        Sprite bg = new Sprite(mCamera.getWidth() / 2, mCamera.getHeight() / 2+20, 450, 437, mResourceManager.ad_background, mVertexBufferObjectManager);
        attachChild(bg);

        factor = 0.07833333f;

        // The three rows are 78 units apart (829, 751, 673). The 50 is the text's maximum
        // character count.
        Text text1 = new Text(mCamera.getWidth() / 2-52, 829, mResourceManager.mFont4, "+1 Life", 50, new TextOptions(HorizontalAlign.LEFT), mVertexBufferObjectManager);
        Text text2 = new Text(mCamera.getWidth() / 2-52, 751, mResourceManager.mFont4, "x2 Coins", 50, new TextOptions(HorizontalAlign.LEFT), mVertexBufferObjectManager);
        Text text3 = new Text(mCamera.getWidth() / 2-52, 673, mResourceManager.mFont4, "x2 XP", 50, new TextOptions(HorizontalAlign.LEFT), mVertexBufferObjectManager);

        // Anchor (0,1) makes each text's x,y its top-left corner, so all three rows share a left
        // edge at centre minus 52.
        text1.setAnchorCenter(0,1);
        text2.setAnchorCenter(0,1);
        text3.setAnchorCenter(0,1);

        text1.setSize(36,39);
        text2.setSize(36,39);
        text3.setSize(36,39);

        attachChild(text1);
        attachChild(text2);
        attachChild(text3);

        // Icons sit 48 units left of the texts and 17 units lower than their text's y (812 against
        // 829), keeping the same 78-unit row spacing.
        Sprite health_powerup = new Sprite(mCamera.getWidth() / 2-100, 812, 72, 72, mResourceManager.health_PowerUp, mVertexBufferObjectManager);
        Sprite coins_powerup = new Sprite(mCamera.getWidth() / 2-100, 734, 72, 72, mResourceManager.coins_PowerUp, mVertexBufferObjectManager);
        Sprite xp_powerup = new Sprite(mCamera.getWidth() / 2-100, 656, 72, 72, mResourceManager.xp_PowerUp, mVertexBufferObjectManager);

        attachChild(health_powerup);
        attachChild(coins_powerup);
        attachChild(xp_powerup);

        // Video button sits 70 right of centre and the cancel button 130 left of centre, both on
        // the same row at y 530.
        Sprite videoButton = new Sprite(mCamera.getWidth() / 2+70, 530, 258, 104, mResourceManager.video_button, mVertexBufferObjectManager) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

                if (pSceneTouchEvent.isActionDown()) {

                    // Android view work such as showing the ad belongs on the UI thread, so the
                    // call is posted there instead of running inside the engine's touch callback.
                    mActivity.runOnUiThread(new Runnable() {
                        public void run() {
                    GameActivity.mAd.show();
                        }
                    });
                }

                // Returning true consumes every touch action on the button, not only the down, so
                // moves and releases do not fall through to other touch areas.
                return true;
            }
        };
        registerTouchArea(videoButton);
        attachChild(videoButton);

        Sprite cancelButton = new Sprite(mCamera.getWidth() / 2-130, 530, 104, 104, mResourceManager.cancel, mVertexBufferObjectManager) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

                if (pSceneTouchEvent.isActionDown()) {
                    // adFinished set while watchedAd stays false is read by the update handler on
                    // the next frame as a declined offer.
                    Info.adFinished=true;

                }

                return true;
            }
        };
        registerTouchArea(cancelButton);
        attachChild(cancelButton);

        // Polls the shared flags every frame, because the ad result arrives outside this scene
        // rather than through a callback here.
        this.registerUpdateHandler(new IUpdateHandler() {

            @Override
            public void onUpdate(float pSecondsElapsed) {
// Declined: gameStarted becomes true before going back.
if(Info.adFinished && !Info.watchedAd){
    Info.gameStarted=true;
    mSceneManager.getCurrentScene().back();

}

// Watched and finished: gameStarted becomes false before going back. Because the two branches
// differ on watchedAd, at most one of them runs per frame.
if(Info.watchedAd && Info.adFinished){
    Info.gameStarted=false;
    mSceneManager.getCurrentScene().back();

}
            }

            @Override
            public void reset() {

            }
        });
    }


    @Override
    public void onBackKeyPressed() {
// The hardware back key jumps straight to the menu scene instead of calling back() like the other
// exits.
mSceneManager.setScene(SceneManager.SceneType.SCENE_MENU);

    }

    @Override
    public void disposeScene() {

    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return null;
    }
}
