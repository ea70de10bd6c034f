package com.dj.games.dotblocks;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays the host's part for the launcher and the tests: it starts GameActivity, runs the clock,
 * touches the content view in camera coordinates and presses the back key.
 */
public class Host {
    final ActivityController<GameActivity> controller;
    final GameActivity activity;

    /** Starts GameActivity; the splash is shown and sign-in has answered. */
    Host() {
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
    }

    /** A new start of the app, run until the splash has given way to the next scene. */
    static Host started() {
        resetState();
        Host host = new Host();
        host.start();
        return host;
    }

    /**
     * Gives the game a fresh process's static state, as each start of the app has; Robolectric
     * starts its clock anew for each test, so Info's drain timer goes back to 0 too.
     */
    static void resetState() {
        try {
            Field timer = Info.class.getDeclaredField("nextDrainTime");
            timer.setAccessible(true);
            timer.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Info.upgradesList.clear();
        Info.skillList.clear();
        Info.xp = 0;
        Info.coins = 0;
        Info.level = 9;
        Info.skillPoints = 0;
        Info.resetVersion = 11;
        Info.connected = false;
        Info.firstStart = true;
        Info.playerName = "";
        Info.preScore = null;
        Info.centeredPreScore = null;
        Info.rewardAdLoaded = false;
        Info.adType = "";
        Info.score = 0;
        GameActivity.LClient = null;
        GameActivity.AClient = null;
        ResourceManager.backgroundList.clear();
    }

    void run(long pMillis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pMillis));
    }

    /** Runs the clock until the splash has given way to the next scene. */
    BaseScene start() {
        for (int i = 0; i < 300 && scene() instanceof SplashScene; i++) {
            run(16);
        }
        return scene();
    }

    BaseScene scene() {
        return SceneManager.getInstance().getCurrentScene();
    }

    /** A finger's down or up on the content view at camera coordinates x, y. */
    void touch(int pAction, float pX, float pY) {
        View view = activity.findViewById(android.R.id.content);
        view = ((android.view.ViewGroup) view).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, pAction, pX / 768 * view.getWidth(), (1280 - pY) / 1280 * view.getHeight(), 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    void tap(float pX, float pY) {
        touch(MotionEvent.ACTION_DOWN, pX, pY);
        touch(MotionEvent.ACTION_UP, pX, pY);
    }

    void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** The first visible text pText of the scene or of its child scene, else null. */
    static Text findText(Scene pScene, String pText) {
        for (int i = 0; i < pScene.getChildCount(); i++) {
            Entity child = pScene.getChildByIndex(i);
            if (child instanceof Text && child.isVisible() && ((Text) child).getText().toString().equals(pText)) {
                return (Text) child;
            }
        }
        return pScene.getChildScene() == null ? null : findText(pScene.getChildScene(), pText);
    }

    /** The visible sprites of a scene and of its child scene, one line each. */
    static String describe(Scene pScene) {
        StringBuilder lines = new StringBuilder(pScene.getClass().getSimpleName()).append('\n');
        for (int i = 0; i < pScene.getChildCount(); i++) {
            Entity child = pScene.getChildByIndex(i);
            if (!child.isVisible()) {
                continue;
            }
            String at = " at " + Math.round(child.getX()) + "," + Math.round(child.getY());
            if (child instanceof Text) {
                lines.append("  text \"").append(((Text) child).getText()).append('"').append(at).append('\n');
            } else if (child instanceof Sprite) {
                lines.append("  sprite ").append(((Sprite) child).getTextureRegion()).append(at);
                if (child instanceof TiledSprite) {
                    lines.append(" tile ").append(((TiledSprite) child).getCurrentTileIndex());
                }
                lines.append('\n');
            }
        }
        if (pScene.getChildScene() != null) {
            lines.append("child ").append(describe(pScene.getChildScene()));
        }
        return lines.toString();
    }
}
