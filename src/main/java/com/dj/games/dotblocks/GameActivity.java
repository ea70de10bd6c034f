/*
 * Runs the engine, the scene flow, the Play Games sign-in and the rewarded video ad, and shares
 * their state with the scenes through Info and the static fields. onCreate starts the ad load and
 * the sign-in. The engine then calls onCreateResources, onCreateScene and onPopulateScene in turn,
 * and the last one's timer leaves the splash for the menu or, if sign-in has not answered yet, for
 * the waiting splash. The ad callbacks set the Info flags that Game reads every frame to decide on
 * the extra-life offer. Each close requests a new ad.
 */
package com.dj.games.dotblocks;

import android.os.Bundle;
import android.view.KeyEvent;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The game's only activity: a 768 x 1280 portrait camera, the splash, sign-in to Play Games and
 * the rewarded video ad.
 */
public class GameActivity extends BaseGameActivity implements RewardedVideoAdListener {
    private static final int CAMERA_WIDTH = 768;
    private static final int CAMERA_HEIGHT = 1280;

    /**
     * Null until sign-in has succeeded.
     */
    public static LeaderboardsClient LClient;
    /**
     * Set together with LClient in the sign-in success callback, so it is null until then as well.
     */
    public static AchievementsClient AClient;
    /**
     * Created once in onCreate, with this activity as its listener.
     */
    public static RewardedVideoAd mAd;

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        mAd = MobileAds.getRewardedVideoAdInstance(this);
        // The listener is set before the first load so that the loaded callback can set
        // Info.rewardAdLoaded.
        mAd.setRewardedVideoAdListener(this);
        LoadRewardedVideoAd();

        // Both outcomes set Info.connected, so that flag means sign-in has answered, not that it
        // succeeded. Only success fills the clients and starts the preloads.
        PlayGames.getGamesSignInClient(this).signIn().addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void pResult) {
                LClient = PlayGames.getLeaderboardsClient(GameActivity.this);
                AClient = PlayGames.getAchievementsClient(GameActivity.this);
                Info.PreLoadScore();
                Info.PreLoadCenteredScore();
                Info.PreLoadPlayerName();
                // Set last, after the clients are stored and the preloads have been started.
                Info.connected = true;
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // The clients stay null, so the scenes run without boards, but the splash is still
                // free to move on to the menu.
                Info.connected = true;
            }
        });
    }

    @Override
    public EngineOptions onCreateEngineOptions() {
        Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
        // RatioResolutionPolicy keeps the 768:1280 ratio on any screen, and the first argument
        // asks for fullscreen.
        return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
    }

    @Override
    public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) {
        // prepare has to run before any scene is built, because BaseScene takes the activity from
        // ResourceManager. Only the splash resources load now; the game resources load when the
        // splash timer fires.
        ResourceManager.getInstance().prepare(this);
        ResourceManager.getInstance().loadSplashResources();
        pOnCreateResourcesCallback.onCreateResourcesFinished();
    }

    @Override
    public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) {
        // Setting the splash through SceneManager makes it the current scene, and the callback
        // then hands that same scene to the engine.
        SceneManager.getInstance().setScene(SceneManager.SceneType.SCENE_SPLASH);
        pOnCreateSceneCallback.onCreateSceneFinished(SceneManager.getInstance().getCurrentScene());
    }

    /**
     * After two seconds of splash, loads the game resources and shows the menu, or the loading
     * screen while sign-in has not answered yet.
     */
    @Override
    public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) {
        mEngine.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                // The timer unregisters itself, so the switch happens only once.
                mEngine.unregisterUpdateHandler(pTimerHandler);
                // Loaded before either scene is built, because each scene's constructor already
                // creates its sprites.
                ResourceManager.getInstance().loadGameResources();
                if (Info.connected) {
                    SceneManager.getInstance().setScene(SceneManager.SceneType.SCENE_MENU);
                } else {
                    SceneManager.getInstance().setScene(SceneManager.SceneType.SCENE_SPLASH2);
                }
            }
        }));
        pOnPopulateSceneCallback.onPopulateSceneFinished();
    }

    /**
     * The back key goes to the child scene when one is shown, else to the current scene.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            BaseScene scene = SceneManager.getInstance().getCurrentScene();
            // When a child scene is shown, for example GameRewardAds over Game, only the child
            // handles the key. The cast assumes every child scene is a BaseScene.
            if (scene.getChildScene() != null) {
                ((BaseScene) scene.getChildScene()).onBackKeyPressed();
            } else {
                scene.onBackKeyPressed();
            }
            // Returning true consumes the key, so the activity does not close by itself; MainMenu
            // calls finish for that.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ResourceManager.getInstance().unloadGameResources();
    }

    private void LoadRewardedVideoAd() {
        // Info.debug selects the test request, which is tied to a test device.
        if (Info.debug) mAd.loadAd("YOUR_TEST_AD_UNIT_ID", new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
        else mAd.loadAd("YOUR_AD_UNIT_ID", new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Game checks this when time runs out, choosing between the offer and game over.
        Info.rewardAdLoaded = true;
    }

    /**
     * A reward asked for by the shop's coin button (adType "coins") is paid in coins; any other
     * reward is the game's extra life.
     */
    @Override
    public void onRewarded(RewardItem pReward) {
        // The shop's "coins" request is cleared once it is paid, so a later reward counts as the
        // extra life again. The new total is saved at once.
        if (Info.adType.equals("coins")) {
            Info.coins += pReward.getAmount();
            Info.adType = "";
            Info.WriteToFile(this);
        } else {
            // Game sees this flag when time is out and the run is stopped, and then refills the
            // bar to 10000.
            Info.watchedAd = true;
        }
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // adFinished stops Game from offering a second ad in the same run. rewardAdLoaded stays
        // false until the new load succeeds.
        Info.adFinished = true;
        Info.rewardAdLoaded = false;
        LoadRewardedVideoAd();
    }
}
