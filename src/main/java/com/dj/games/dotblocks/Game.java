package com.dj.games.dotblocks;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.color.Color;
import org.andengine.util.math.MathUtils;

/**
 * One run. A target sits at the centre between two cannons; a touch on the left or right half
 * fires from that side. The time drains while the run is started, and the run ends when it is
 * out, after the reward-video offer when an ad is loaded.
 */
public class Game extends BaseScene {
    /**
     * The current block, or null while the target is a power-up.
     */
    enemy mBlock;
    /**
     * The second-hit overlay of a double block, null on a single block.
     */
    TiledSprite mDoubleBlock;
    /**
     * The current power-up, null while the target is a block. Its kind is an index into
     * mPowerUpIcons: xp, coins, time, mHealth.
     */
    Sprite mPowerUp;
    int mPowerUpType;
    private ITextureRegion[] mPowerUpIcons;
    private Sprite mHealth;
    private Text mScoreText;
    private Text mComboText;
    /**
     * The time power-up stops the drain until this moment.
     */
    private long mFrozenUntil;

    @Override
    public void createScene() {
        Info.time = 10000;
        Info.score = 0;
        Info.combo = 0;
        Info.gameCoins = 0;
        Info.gameXp = 0;
        Info.shieldsInGame = 0;
        Info.powerupsInGame = 0;
        Info.doubleBlocksInGame = 0;
        Info.watchedAd = false;
        Info.adFinished = false;
        Info.gameStarted = false;

        Sprite background = new Sprite(384, 640, 768, 1280, ResourceManager.backgroundList.get(Info.currentBackground), mVertexBufferObjectManager);
        setBackground(new SpriteBackground(background));
        mPowerUpIcons = new ITextureRegion[]{mResourceManager.xp_PowerUp, mResourceManager.coins_PowerUp, mResourceManager.time_PowerUp, mResourceManager.health_PowerUp};

        // The time bar, laid out like the XP bar of GameOver; the inner bar's width follows
        // Info.time out of 10000.
        attachChild(new Sprite(mCamera.getWidth() / 2, 1180, mCamera.getWidth() - 240, 90, mResourceManager.bar, mVertexBufferObjectManager));
        mHealth = new Sprite(140, 1146, mCamera.getWidth() - 33 - 240, 67, mResourceManager.health, mVertexBufferObjectManager);
        mHealth.setAnchorCenter(0f, 0f);
        attachChild(mHealth);

        mScoreText = new Text(mCamera.getWidth() / 2, 1040, mResourceManager.mFont5, "0", 10, new TextOptions(HorizontalAlign.LEFT), mVertexBufferObjectManager);
        attachChild(mScoreText);
        mComboText = new Text(mCamera.getWidth() / 2, 960, mResourceManager.mFont4, "Combo 0", 20, new TextOptions(HorizontalAlign.LEFT), mVertexBufferObjectManager);
        attachChild(mComboText);

        attachChild(new Sprite(80, mCamera.getHeight() / 2, 80, 200, mResourceManager.cannon_bigger_left, mVertexBufferObjectManager));
        attachChild(new Sprite(mCamera.getWidth() - 80, mCamera.getHeight() / 2, 80, 200, mResourceManager.cannon_bigger, mVertexBufferObjectManager));

        // Side 1 is the left half and side 2 the right, the values of enemy.shieldPos. Alpha 0
        // keeps them invisible while they still take touches.
        for (int side = 1; side <= 2; side++) {
            final int shotSide = side;
            Rectangle half = new Rectangle(mCamera.getWidth() / 4 * (2 * side - 1), mCamera.getHeight() / 2, mCamera.getWidth() / 2, mCamera.getHeight(), mVertexBufferObjectManager) {
                @Override
                public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                    if (pSceneTouchEvent.isActionDown()) {
                        Info.gameStarted = true;
                        Fire(shotSide);
                        return true;
                    }
                    return false;
                }
            };
            half.setColor(new Color(1, 0.4f, 0.4f, 0.0f));
            registerTouchArea(half);
            attachChild(half);
        }

        NextTarget();

        registerUpdateHandler(new IUpdateHandler() {
            @Override
            public void onUpdate(float pSecondsElapsed) {
                if (Info.gameStarted && mFrozenUntil <= System.currentTimeMillis()) {
                    Info.TimerSec();
                }
                if (Info.time <= 0) {
                    if (Info.watchedAd && !Info.gameStarted) {
                        // The extra life of a watched ad: a full bar, waiting for the next shot.
                        Info.time = 10000;
                    } else if (!Info.adFinished && Info.rewardAdLoaded) {
                        Info.gameStarted = false;
                        setChildScene(new GameRewardAds(), false, true, true);
                    } else {
                        mSceneManager.setScene(SceneManager.SceneType.SCENE_GAMEOVER);
                    }
                }
                mHealth.setWidth(Math.max(0, (mCamera.getWidth() - 33 - 240) * Info.time / 10000));
            }

            @Override
            public void reset() {

            }
        });
    }

    /**
     * A shot from side 1 (left) or 2 (right). A power-up is taken from either side; a block's
     * shield costs time and the combo; its open side scores, or on a double block's first hit
     * turns it single with a new shield.
     */
    private void Fire(int side) {
        if (mPowerUp != null) {
            TakePowerUp();
            NextTarget();
        } else if (side == mBlock.shieldPos) {
            Info.time -= 1000 * (1 - 0.005 * (Info.upgradesList.get(2) + 1));
            Info.Break_Combo();
            Info.shieldsInGame++;
        } else if (!mBlock.single) {
            mBlock.single = true;
            mDoubleBlock.setCurrentTileIndex(1);
            detachChild(mBlock.shield);
            mBlock.SetShield();
            attachChild(mBlock.CreateSprite());
        } else {
            Info.score++;
            Info.combo++;
            Info.time += 500 * (1 + 0.005 * (Info.upgradesList.get(1) + 1));
            if (Math.random() < 0.005 * (Info.upgradesList.get(3) + 1)) {
                Info.time += 500;
            }
            Info.gameXp += Info.skillList.get(3);
            Info.gameCoins += Info.skillList.get(8);
            if (mDoubleBlock != null) {
                Info.doubleBlocksInGame++;
            }
            NextTarget();
        }
        Info.time = Math.min(Info.time, 10000);
        mScoreText.setText(String.valueOf(Info.score));
        mComboText.setText("Combo " + Info.combo);
    }

    private void TakePowerUp() {
        Info.powerupsInGame++;
        switch (mPowerUpType) {
            case 0:
                Info.gameXp += 25 + 5 * Info.skillList.get(4);
                break;
            case 1:
                Info.gameCoins += 25 + 5 * Info.skillList.get(9);
                break;
            case 2:
                mFrozenUntil = System.currentTimeMillis() + (long) (3000 * (1 + 0.005 * (Info.upgradesList.get(5) + 1)));
                break;
            default:
                Info.time += 2000 * (1 + 0.01 * (Info.upgradesList.get(4) + 1));
        }
    }

    /**
     * Replaces the target: one in ten a power-up, else one in five a double block, else a block.
     */
    private void NextTarget() {
        if (mBlock != null) {
            detachChild(mBlock.shield);
            detachChild(mBlock);
            mBlock = null;
        }
        if (mDoubleBlock != null) {
            detachChild(mDoubleBlock);
            mDoubleBlock = null;
        }
        if (mPowerUp != null) {
            detachChild(mPowerUp);
            mPowerUp = null;
        }

        if (MathUtils.random(1, 10) == 1) {
            mPowerUpType = MathUtils.random(0, 3);
            mPowerUp = new Sprite(mCamera.getWidth() / 2, mCamera.getHeight() / 2, 72, 72, mPowerUpIcons[mPowerUpType], mVertexBufferObjectManager);
            attachChild(mPowerUp);
            return;
        }
        mBlock = new enemy(mCamera.getWidth() / 2, mCamera.getHeight() / 2, mVertexBufferObjectManager);
        attachChild(mBlock);
        if (MathUtils.random(1, 5) == 1) {
            mBlock.single = false;
            mDoubleBlock = new TiledSprite(mBlock.getX(), mBlock.getY(), 50, 50, mResourceManager.block1, mVertexBufferObjectManager);
            attachChild(mDoubleBlock);
        }
        mBlock.SetShield();
        attachChild(mBlock.CreateSprite());
    }

    @Override
    public void onBackKeyPressed() {
        mSceneManager.setScene(SceneManager.SceneType.SCENE_MENU);
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_GAME;
    }

    @Override
    public void disposeScene() {

    }
}
