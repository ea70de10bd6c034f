// Stand-in for AndEngine (not served; a whole engine): the members this game calls. It draws
// nothing; it runs the frames on the main looper, so Robolectric's clock drives the game.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

/**
 * While started, a frame every 1/60 s: what runOnUpdateThread queued, the engine's update
 * handlers, then the scene. Touches on the content view reach the scene in camera coordinates.
 */
public class Engine implements View.OnTouchListener {
    private static final long FRAME_MILLIS = 1000 / 60;

    private final Camera mCamera;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
    private final List<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
    private Scene mScene;
    private long mLastFrameMillis;

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            final long now = SystemClock.uptimeMillis();
            onUpdate((now - mLastFrameMillis) / 1000f);
            mLastFrameMillis = now;
            mHandler.postDelayed(this, FRAME_MILLIS);
        }
    };

    public Engine(final EngineOptions pEngineOptions) {
        this.mCamera = pEngineOptions.getCamera();
    }

    public void start() {
        this.mHandler.removeCallbacks(this.mFrame);
        this.mLastFrameMillis = SystemClock.uptimeMillis();
        this.mHandler.postDelayed(this.mFrame, FRAME_MILLIS);
    }

    public void stop() {
        this.mHandler.removeCallbacks(this.mFrame);
    }

    public Camera getCamera() {
        return this.mCamera;
    }

    public void setScene(final Scene pScene) {
        this.mScene = pScene;
    }

    public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
        this.mUpdateHandlers.add(pUpdateHandler);
    }

    public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
        this.mUpdateHandlers.remove(pUpdateHandler);
    }

    public void runOnUpdateThread(final Runnable pRunnable) {
        this.mUpdateThreadRunnables.add(pRunnable);
    }

    private void onUpdate(final float pSecondsElapsed) {
        final List<Runnable> runnables = new ArrayList<Runnable>(this.mUpdateThreadRunnables);
        this.mUpdateThreadRunnables.clear();
        for (final Runnable runnable : runnables) {
            runnable.run();
        }
        for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
            updateHandler.onUpdate(pSecondsElapsed);
        }
        if (this.mScene != null) {
            this.mScene.onUpdate(pSecondsElapsed);
        }
    }

    /** x is scaled to the camera's width, y to its height and flipped to point up. */
    @Override
    public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
        final float x = pMotionEvent.getX() * this.mCamera.getWidth() / pView.getWidth();
        final float y = this.mCamera.getHeight() - pMotionEvent.getY() * this.mCamera.getHeight() / pView.getHeight();
        if (this.mScene != null) {
            this.mScene.onSceneTouchEvent(new TouchEvent(pMotionEvent.getActionMasked(), x, y));
        }
        return true;
    }
}
