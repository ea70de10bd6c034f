/*
 * Builds the game-over screen: it applies this game's score, XP and coin rewards to the shared
 * Info state, saves it, and submits the score and achievement increments to Google Play Games. It
 * then shows the rewards, a top-ten board and a small board around the player. createScene does
 * all setup once. An update handler then animates the XP bar each frame, raising the level as the
 * bar fills, counts up the coin display, and reloads both boards once after ten seconds.
 * Leaderboard requests pass the engine's update thread as the executor for the replies that draw
 * rows, and those replies go to LoadScoreTop10 and LoadScoreCentered. Two buttons leave the scene,
 * after a short delay, for the menu or a new game.
 */
package com.dj.games.dotblocks;

import android.widget.Toast;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.entity.util.FPSLogger;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.color.Color;

public class GameOver extends BaseScene {

    /**
     * Epoch milliseconds before which the back and play-again buttons ignore touches. createScene
     * sets it 700 ms ahead each time, so taps in the first 700 ms of the scene do nothing.
     */
    private static long timerReplay = System.currentTimeMillis() + 700;
    private static long timerBack = System.currentTimeMillis() + 700;

    Text scoreLoading;
    Text scoreName;
    Text scoreNumber;
    Text scoreScore;
    Text scoreNameCentered;
    Text scoreNumberCentered;
    Text scoreScoreCentered;
    Rectangle playerBorder;
    List<Rectangle> recList;
    List<Rectangle> recListCentered;
    List<Text> scoreNumberList;
    List<Text> scoreNameList;
    List<Text> scoreScoreList;
    List<Text> centeredScoreNumberList;
    List<Text> centeredScoreNameList;
    List<Text> centeredScoreScoreList;
    Sprite bar;
    Sprite xpBar;
    Sprite coins;
    Sprite xp_icon;
    Sprite score_ui;
    /**
     * Amount added to the coin counter text on each frame until it reaches Info.coins. It is never
     * below 1.
     */
    int countInc;
    boolean wroteToFile = false;
    private int gameCoins;
    private int gameXP;
    /**
     * One plus the sum of 2 through level-1. The expression (levelXpFactor2 - 1) * 450 +
     * levelXpFactor * 50 gives the XP at which the current level starts.
     */
    int levelXpFactor;
    /**
     * Is 500 at level 1 and 0 otherwise. At level 1 it cancels the 500 that the start formula
     * yields, so progress is the raw xp.
     */
    int firstLevelOffset;
    int levelXpFactor2;
    /**
     * XP represented by one pixel of the bar; the update handler sets it each frame.
     */
    double factor = 1;
    /**
     * Time after which the update handler requests both boards once more; it is reset to 10 s
     * ahead in createScene.
     */
    private static long reloadScoreTimer = System.currentTimeMillis() + 10000;
    /**
     * Records whether the leaderboard client existed when the scene was built; every leaderboard
     * request and cached redraw checks it.
     */
    private boolean googleLogIn;
    private boolean reloadedScore = false;


    @Override
    public void createScene() {
        registerUpdateHandler(new FPSLogger());
        // These fields are static, so they keep values from earlier scenes and must be set again
        // here before the buttons and reload read them.
        timerReplay = System.currentTimeMillis() + 700;
        timerBack = System.currentTimeMillis() + 700;
        reloadScoreTimer = System.currentTimeMillis() + 10000;
        reloadedScore = false;
        countInc = 0;

        Info.adCounter += 0.5;

        recList = new ArrayList<>();
        recListCentered = new ArrayList<>();
        scoreNumberList = new ArrayList<>();
        scoreNameList = new ArrayList<>();
        scoreScoreList = new ArrayList<>();
        centeredScoreNumberList = new ArrayList<>();
        centeredScoreNameList = new ArrayList<>();
        centeredScoreScoreList = new ArrayList<>();

        levelXpFactor = 1;
        firstLevelOffset = 500;
        levelXpFactor2 = 2;

        // Saves the state as it stands before this game's rewards are added. It is saved again
        // after the rewards, once the bar settles, and on leaving.
        Info.WriteToFile(mActivity);
        googleLogIn = true;
        // Without a leaderboard client no score requests are made. The message is posted to the UI
        // thread, where Android shows Toasts.
        if (GameActivity.LClient == null) {
            googleLogIn = false;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mActivity,"Not logged into google play service",Toast.LENGTH_LONG).show();
                }
            });
        }


        // Skill 10 is a percentage bonus on the score. For example, skill 20 turns a score of 1000
        // into 1200; the cast drops any fraction.
        float ScoreMultiplier = Info.skillList.get(10) / 100f;
        Info.score = (int) (Info.score + Info.score * ScoreMultiplier);

        // Derives the start of the current level. Level 2 starts at 450 + 50 = 500 XP. Level 3
        // sums 1+2 = 3, giving 2*450 + 3*50 = 1050. Level 4 gives 3*450 + 6*50 = 1650. Each level
        // spans 450 + level*50 XP.
        if (Info.level > 1) {
            firstLevelOffset = 0;
            levelXpFactor2 = Info.level;
            for (int i = 2; i < Info.level; i++) {
                levelXpFactor += i;
            }

        }
        // Sprite positions are centres, so this covers the 768 by 1280 area.
        Sprite background = new Sprite(768 / 2, 1280 / 2, 768, 1280, mResourceManager.backgroundList.get(Info.currentBackground), mVertexBufferObjectManager);
        setBackground(new SpriteBackground(background));
        attachChild(new Sprite(381, 941, 660, 420, mResourceManager.top10_background, mVertexBufferObjectManager));
        attachChild(new Sprite(381, 551, 660, 200, mResourceManager.center_background, mVertexBufferObjectManager));
        // LoadScoreTop10 removes this text on the first reply; a failed request replaces it with
        // an error message.
        scoreLoading = new Text(384, 1020, mResourceManager.mFont2, "Loading score ...", new TextOptions(HorizontalAlign.LEFT), mVertexBufferObjectManager);
        attachChild(scoreLoading);
        final float xTimeBar = (mCamera.getWidth() / 2);
        float bar_width = mCamera.getWidth() - 240;
        bar = new Sprite(xTimeBar, 208, bar_width, 90, mResourceManager.bar, mVertexBufferObjectManager);
        attachChild(bar);
        float yXp = 174;
        // Pixel width equals (usable bar width / XP span of the level) times the XP earned within
        // the level. With a 768-wide camera the usable width is 495. At level 2 with xp 775, the
        // width is 495/550 * (775 - 500) = 247.5. The bar is built before this game's XP is added
        // below, so it starts at the old progress.
        float xpBarWidth = ((mCamera.getWidth() - 33 - 240) / (450 + Info.level * 50)) * ((Info.xp - ((levelXpFactor2 - 1) * 450 + levelXpFactor * 50)) + firstLevelOffset);
        xpBar = new Sprite(140, yXp, xpBarWidth, 67, mResourceManager.bar_yellow, mVertexBufferObjectManager);
        // Anchoring at the bottom-left keeps x 140 fixed, so changing the width grows the bar to
        // the right.
        xpBar.setAnchorCenter(0f, 0f);
        attachChild(xpBar);
        coins = new Sprite(192, 351, 288, 91, mResourceManager.coins_ui, mVertexBufferObjectManager);
        attachChild(coins);
        score_ui = new Sprite(576, 351, 288, 91, mResourceManager.score_ui, mVertexBufferObjectManager);
        attachChild(score_ui);
        // Capacity of 50 characters allows later setText calls. The counter shows the balance
        // before this game's coins are added below, and the update handler counts it up to the new
        // total.
        final Text coinsCount = new Text(240, 351, mResourceManager.mFont2, "", 50, new TextOptions(HorizontalAlign.LEFT), mVertexBufferObjectManager);
        coinsCount.setText(String.valueOf(Info.coins));
        attachChild(coinsCount);

        final Text scoreCount = new Text(624, 351, mResourceManager.mFont2, String.valueOf(Info.score), new TextOptions(HorizontalAlign.LEFT), mVertexBufferObjectManager);
        attachChild(scoreCount);

        xp_icon = new Sprite(108, 208, 120, 120, mResourceManager.xp_icon, mVertexBufferObjectManager);
        attachChild(xp_icon);

        // A large character capacity, since the level text is rewritten on each level up.
        final Text levelText = new Text(108, 208, mResourceManager.mFont2, String.valueOf(Info.level), 99999, new TextOptions(HorizontalAlign.LEFT), mVertexBufferObjectManager);
        attachChild(levelText);

        final Sprite back_button = new Sprite(168, 91, 100, 100, mResourceManager.back_button, mVertexBufferObjectManager) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                // Acts only when the finger lifts and the delay has passed. Returning true
                // consumes the touch.
                if (pSceneTouchEvent.isActionUp()) {
                    if (timerReplay < System.currentTimeMillis()) {
                        UnloadRess();
                        Info.WriteToFile(mActivity);
                        mSceneManager.setScene(SceneManager.SceneType.SCENE_MENU);
                        return true;
                    }
                }
                return false;
            }
        };

        registerTouchArea(back_button);
        attachChild(back_button);

        final Sprite play_again = new Sprite(600, 91, 100, 100, mResourceManager.play_again_button, mVertexBufferObjectManager) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionUp()) {
                    if (timerReplay < System.currentTimeMillis()) {
                        // Picks a new background and saves, then unloads and switches to the game
                        // scene. Time and score are reset to 10000 and 0 for the next round.
                        Info.newBackground();
                        Info.WriteToFile(mActivity);
                        UnloadRess();
                        mSceneManager.setScene(SceneManager.SceneType.SCENE_GAME);
                        Info.time = 10000;
                        Info.score = 0;
                        return true;
                    }
                }
                return false;
            }
        };

        registerTouchArea(play_again);
        attachChild(play_again);

        // Cached results, when present, fill the boards at once. The requests below redraw them
        // when they answer, on the update thread that updates and draws this scene.
        if(googleLogIn&&Info.preScore!=null)
        LoadScoreTop10(Info.preScore);

        if(googleLogIn&&Info.centeredPreScore!=null)
            LoadScoreCentered(Info.centeredPreScore);

        // Asks for one entry centred on the player. LoadPlayerName stores the player's display
        // name, or the unranked marker, in Info.playerName.
        if (googleLogIn&&(Info.playerName == "" || Info.playerName == null || Info.playerName != "-1-1-1-1-1")) {
            GameActivity.LClient.loadPlayerCenteredScores("CgkIl9jT7MgaEAIQNQ", LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC, 1, true).addOnSuccessListener(new OnSuccessListener<AnnotatedData<LeaderboardsClient.LeaderboardScores>>() {
                @Override
                public void onSuccess(AnnotatedData<LeaderboardsClient.LeaderboardScores> leaderboardScoresAnnotatedData) {
                    LoadPlayerName(leaderboardScoresAnnotatedData);
                }
            }).addOnFailureListener(mActivity::runOnUpdateThread, new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    if (scoreLoading != null)
                        scoreLoading.setText("Error Loading score");
                }
            });
        }

        if (googleLogIn) {
            // Loads the ten best all-time public scores. forceReload true asks the service for
            // fresh data rather than its cache.
            GameActivity.LClient.loadTopScores("CgkIl9jT7MgaEAIQNQ", LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC, 10, true)
                    .addOnSuccessListener(mActivity::runOnUpdateThread, new OnSuccessListener<AnnotatedData<LeaderboardsClient.LeaderboardScores>>() {
                        @Override
                        public void onSuccess(AnnotatedData<LeaderboardsClient.LeaderboardScores> leaderboardScoresAnnotatedData) {
                            LoadScoreTop10(leaderboardScoresAnnotatedData);
                        }
                    }).addOnFailureListener(mActivity::runOnUpdateThread, new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    if (scoreLoading != null)
                        scoreLoading.setText("Error Loading score");
                }
            });
        }

        if (googleLogIn) {
            // This reads Info.playerName as it already stands; the name request above answers
            // later. Unranked players get a guide instead of the centred board.
            if (Info.playerName == "-1-1-1-1-1") {
                final Text guideText1 = new Text(384, 550, mResourceManager.mFont3, "Why can't i see my score?", 5000, new TextOptions(HorizontalAlign.LEFT), mVertexBufferObjectManager);
                guideText1.setText("    Why can't i see my score?" + "\n\n");
                attachChild(guideText1);
                final Sprite guide = new Sprite(384, 530, 120, 40, mResourceManager.guide_button, mVertexBufferObjectManager) {
                    @Override
                    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                        if (pSceneTouchEvent.isActionUp()) {
                            // Opens the guide as a child scene over this one. Returning false
                            // leaves the touch unconsumed.
                            mSceneManager.setChildScene(SceneManager.SceneType.SCENE_GUIDE, mSceneManager.getCurrentScene());
                        }
                        return false;
                    }
                };
                registerTouchArea(guide);
                attachChild(guide);

                // Removes any centred rows already drawn from the cached results, so none remain
                // beside the guide.
                for (int i = 0; i < recListCentered.size(); i++) {
                    detachChild(recListCentered.get(i));
                }
                for (int i = 0; i < centeredScoreNumberList.size(); i++) {
                    detachChild(centeredScoreNumberList.get(i));
                }
                for (int i = 0; i < centeredScoreNameList.size(); i++) {
                    detachChild(centeredScoreNameList.get(i));
                }
                for (int i = 0; i < centeredScoreScoreList.size(); i++) {
                    detachChild(centeredScoreScoreList.get(i));
                }
            } else {
                // Asks for up to four entries around the player for the centred board.
                GameActivity.LClient.loadPlayerCenteredScores("CgkIl9jT7MgaEAIQNQ", LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC, 4, true)
                        .addOnSuccessListener(mActivity::runOnUpdateThread, new OnSuccessListener<AnnotatedData<LeaderboardsClient.LeaderboardScores>>() {
                            @Override
                            public void onSuccess(AnnotatedData<LeaderboardsClient.LeaderboardScores> leaderboardScoresAnnotatedData) {
                                LoadScoreCentered(leaderboardScoresAnnotatedData);
                            }
                        }).addOnFailureListener(mActivity::runOnUpdateThread, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (scoreLoading != null)
                            scoreLoading.setText("Error Loading score");
                    }
                });
            }
        }


        // Skill 0 adds a percentage to score plus game XP, using integer division. For example,
        // score 1200, game XP 300 and skill 10 give 1500 + 15000/100 = 1650, doubled to 3300 after
        // a watched ad.
        int tempXP = Info.score + Info.gameXp + ((Info.score + Info.gameXp) * Info.skillList.get(0) / 100);
        if (Info.watchedAd)
            tempXP *= 2;
        Info.xp += tempXP;

        // Uses the same scheme with skill 5 for coins.
        gameCoins = Info.score + Info.gameCoins + (Info.score + Info.gameCoins) * Info.skillList.get(5) / 100;
        if (Info.watchedAd)
            gameCoins *= 2;
        Info.coins += gameCoins;
        // Sets the counter to finish in about 250 frames. For example, 1000 coins count up 4 per
        // frame, and fewer than 250 coins count up 1 per frame.
        countInc = gameCoins / 250;
        if (countInc == 0)
            countInc++;

        // Submission and achievement increments need both clients.
        if (GameActivity.AClient != null && GameActivity.LClient != null) {
            Leaderboard.SubmitScore();
            IncreaseAchievements();
        }
        Info.WriteToFile(mActivity);
        factor = ((mCamera.getWidth() - 33 - 240) / (450 + Info.level * 50));

        // Runs each frame on the update thread. It grows the XP bar toward the new total, raises
        // the level when the bar is full, steps the coin counter, and triggers the single board
        // reload.
        registerUpdateHandler(new IUpdateHandler() {
            @Override
            public void onUpdate(final float pSecondsElapsed) {
                // UnloadRess detaches the bar and sets it to null. This rebuilds it with the same
                // formula so the width checks below have a sprite.
                if (xpBar == null) {
                    float yXp = 174;
                    float xpBarWidth = ((mCamera.getWidth() - 33 - 240) / (450 + Info.level * 50)) * ((Info.xp - ((levelXpFactor2 - 1) * 450 + levelXpFactor * 50)) + firstLevelOffset);
                    xpBar = new Sprite(140, yXp, xpBarWidth, 67, mResourceManager.bar_yellow, mVertexBufferObjectManager);
                    xpBar.setAnchorCenter(0f, 0f);
                    attachChild(xpBar);
                }
                // Usable width 495 and level 2 give 550/495, about 1.11 XP per pixel.
                factor = (450 + Info.level * 50) / ((mCamera.getWidth() - 33 - 240));
                // A full bar means the XP passed the end of the level. The level, skill point,
                // level achievements and the skill 2 and skill 7 bonuses are applied once per
                // fill.
                if (xpBar.getWidth() >= (mCamera.getWidth() - 33 - 240)) {
                    Info.setLevel(Info.level+1);
                    Info.skillPoints++;
                    if (GameActivity.AClient != null)
                    {
                        GameActivity.AClient.increment("CgkIl9jT7MgaEAIQIw",1);
                        Info.CgkIl9jT7MgaEAIQIw++;
                        GameActivity.AClient.increment("CgkIl9jT7MgaEAIQJA",1);
                        Info.CgkIl9jT7MgaEAIQJA++;
                        GameActivity.AClient.increment("CgkIl9jT7MgaEAIQJQ",1);
                        Info.CgkIl9jT7MgaEAIQJQ++;
                        GameActivity.AClient.increment("CgkIl9jT7MgaEAIQJg",1);
                        Info.CgkIl9jT7MgaEAIQJg++;
                    }
                    Info.setXp(Info.xp + (Info.skillList.get(2) * 15));
                    Info.setCoins(Info.coins + (Info.skillList.get(7) * 15));
                    levelText.setText(String.valueOf(Info.level));
                    // Empties the bar so it refills from the left with the progress into the new
                    // level.
                    xpBar.setWidth(0);
                    // Recomputes the level start as createScene does. levelXpFactor must restart
                    // at 1 because the loop adds onto it.
                    if (Info.level > 1) {
                        firstLevelOffset = 0;
                        levelXpFactor2 = Info.level;
                        levelXpFactor = 1;
                        for (int i = 2; i < Info.level; i++) {
                            levelXpFactor += i;
                        }
                    }
                    factor = (450 + Info.level * 50) / ((mCamera.getWidth() - 33 - 240));
                }
                // Grows the bar 2 px per frame while its width in XP does not exceed the XP earned
                // in the level. For example, at level 1 with 250 XP the bar stops just below 250
                // px. Once it stops, the state is saved a single time.
                if ((xpBar.getWidth() * factor) <= ((Info.xp - ((levelXpFactor2 - 1) * 450 + levelXpFactor * 50)) + firstLevelOffset)) {
                    xpBar.setWidth(xpBar.getWidth() + 2F);
                } else {
                    if (!wroteToFile) {
                        Info.WriteToFile(mActivity);
                        wroteToFile = true;
                    }
                }

                // The counter's own text is the running value. Each frame it is parsed, increased
                // by countInc, and clamped so it never shows more than Info.coins.
                if (Integer.parseInt((String) coinsCount.getText()) < Info.coins) {
                    int temp = Integer.parseInt((String) coinsCount.getText());
                    temp += countInc;
                    coinsCount.setText(String.valueOf(temp));
                    if (Integer.parseInt((String) coinsCount.getText()) > Info.coins) {
                        coinsCount.setText(String.valueOf(Info.coins));
                    }
                }

                // Fires once, ten seconds after the scene was built, to refresh both boards.
                if (reloadScoreTimer < System.currentTimeMillis() && !reloadedScore && googleLogIn) {
                    if (googleLogIn) {
                        GameActivity.LClient.loadTopScores("CgkIl9jT7MgaEAIQNQ", LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC, 10, true)
                                .addOnSuccessListener(mActivity::runOnUpdateThread, new OnSuccessListener<AnnotatedData<LeaderboardsClient.LeaderboardScores>>() {
                                    @Override
                                    public void onSuccess(AnnotatedData<LeaderboardsClient.LeaderboardScores> leaderboardScoresAnnotatedData) {
                                        LoadScoreTop10(leaderboardScoresAnnotatedData);
                                    }
                                }).addOnFailureListener(mActivity::runOnUpdateThread, new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                if (scoreLoading != null)
                                    scoreLoading.setText("Error Loading score");
                            }
                        });
                    }
                    // Unranked players have no centred board, so only the top ten are reloaded for
                    // them.
                    if(Info.playerName != "-1-1-1-1-1") {
                        GameActivity.LClient.loadPlayerCenteredScores("CgkIl9jT7MgaEAIQNQ", LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC, 4, true)
                                .addOnSuccessListener(mActivity::runOnUpdateThread, new OnSuccessListener<AnnotatedData<LeaderboardsClient.LeaderboardScores>>() {
                                    @Override
                                    public void onSuccess(AnnotatedData<LeaderboardsClient.LeaderboardScores> leaderboardScoresAnnotatedData) {
                                        LoadScoreCentered(leaderboardScoresAnnotatedData);
                                    }
                                }).addOnFailureListener(mActivity::runOnUpdateThread, new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                if (scoreLoading != null)
                                    scoreLoading.setText("Error Loading score");
                            }
                        });
                    }
                    // Set even if the requests fail, so the reload is never repeated in this
                    // scene.
                    reloadedScore = true;
                }
            }

            @Override
            public void reset() {

            }
        });
    }


    @Override
    public void onBackKeyPressed() {
        // Goes straight to the menu, without the delay check, UnloadRess or the save that the back
        // button performs.
        mSceneManager.setScene(SceneManager.SceneType.SCENE_MENU);
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_GAMEOVER;
    }

    @Override
    public void disposeScene() {
    }

    /**
     * Replaces the top-ten board with the given reply. It can run several times per scene: from
     * the cache, the first request and the reload.
     */
    private void LoadScoreTop10(final AnnotatedData<LeaderboardsClient.LeaderboardScores> leaderboardScoresAnnotatedData)
    {
        if (scoreLoading != null) {
            detachChild(scoreLoading);
            scoreLoading = null;
        }

        // The rows drawn before are detached and the lists cleared first, so that index i below
        // refers to the row added in the same iteration.
        if (recList != null) {
            for (Rectangle row : recList) detachChild(row);
            recList.clear();
        }
        if (scoreNumberList != null) {
            for (Text text : scoreNumberList) detachChild(text);
            scoreNumberList.clear();
        }
        if (scoreNameList != null) {
            for (Text text : scoreNameList) detachChild(text);
            scoreNameList.clear();
        }
        if (scoreScoreList != null) {
            for (Text text : scoreScoreList) detachChild(text);
            scoreScoreList.clear();
        }

        // Draws one background strip per entry, capped at ten. Strips sit 36 px apart downward
        // from y 1096, and two shades alternate by row parity.
        for (int i = 0; i < leaderboardScoresAnnotatedData.get().getScores().getCount() && i < 10; i++) {
            recList.add(new Rectangle(384, 1280 - (184 + 36 * i), 576, 33, mVertexBufferObjectManager));
            if (i % 2 == 0) {
                recList.get(i).setColor(new Color(0, 0, 0.2f, 1));
            } else {
                recList.get(i).setColor(new Color(0, 0, 0.3019608f, 1));
            }
            if (i <= recList.size())
                attachChild(recList.get(i));
        }

        // Each entry becomes three texts sharing a top edge at y 1117 - 36*i. The rank is
        // right-aligned at x 174, the name starts at x 212, and the score is right-aligned at x
        // 624. The rank is the position in the list, because the list starts at the best score.
        for (int i = 0; i < leaderboardScoresAnnotatedData.get().getScores().getCount() && i <= 10; i++) {
            String rank = String.valueOf(i + 1);
            LeaderboardScore entry = leaderboardScoresAnnotatedData.get().getScores().get(i);
            scoreNumberList.add(new Text(174, 1117 - 36 * i, mResourceManager.mFont6, rank + ":", 500, new TextOptions(HorizontalAlign.LEFT), mVertexBufferObjectManager));
            scoreNameList.add(new Text(212, 1117 - 36 * i, mResourceManager.mFont6, entry.getScoreHolderDisplayName(), 500, new TextOptions(HorizontalAlign.LEFT), mVertexBufferObjectManager));
            scoreScoreList.add(new Text(624, 1117 - 36 * i, mResourceManager.mFont6, entry.getDisplayScore(), 500, new TextOptions(HorizontalAlign.LEFT), mVertexBufferObjectManager));
            scoreNumberList.get(i).setAnchorCenter(1f, 1f);
            scoreNameList.get(i).setAnchorCenter(0f, 1f);
            scoreScoreList.get(i).setAnchorCenter(1f, 1f);
            scoreNameList.get(i).setAnchorCenterX(0f);
            attachChild(scoreNumberList.get(i));
            attachChild(scoreNameList.get(i));
            attachChild(scoreScoreList.get(i));
        }
    }

    /**
     * Replaces the board around the player with the given reply. Rows start 36 px apart from y
     * 606, and the rank comes from each entry, since the list does not start at first place.
     */
    private void LoadScoreCentered(final AnnotatedData<LeaderboardsClient.LeaderboardScores> leaderboardScoresAnnotatedData)
    {
        // Removes the previous highlight before the rows are rebuilt.
        detachChild(playerBorder);
        if (recListCentered != null) {
            for (Rectangle row : recListCentered) detachChild(row);
            recListCentered.clear();
        }
        if (centeredScoreNumberList != null) {
            for (Text text : centeredScoreNumberList) detachChild(text);
            centeredScoreNumberList.clear();
        }
        if (centeredScoreNameList != null) {
            for (Text text : centeredScoreNameList) detachChild(text);
            centeredScoreNameList.clear();
        }
        if (centeredScoreScoreList != null) {
            for (Text text : centeredScoreScoreList) detachChild(text);
            centeredScoreScoreList.clear();
        }
        for (int i = 0; i < leaderboardScoresAnnotatedData.get().getScores().getCount() ; i++) {

            LeaderboardScore entry = leaderboardScoresAnnotatedData.get().getScores().get(i);
            recListCentered.add(new Rectangle(384, 1280 - (674 + 36 * i), 576, 33, mVertexBufferObjectManager));

            // Highlight the current player's row
            if(entry.getScoreHolderDisplayName().equals(Info.playerName))
            {
                // The border is 5 px wider and 6 px taller than a row and is attached before that
                // row. The row is drawn over it, so only a gold edge shows around the player's
                // row.
                playerBorder = new Rectangle(384, 1280 - (674 + 36 * i), 581, 39, mVertexBufferObjectManager);
                playerBorder.setColor(new Color(1, 0.8f, 0, 1));
                attachChild(playerBorder);
            }
            if (i % 2 == 0) {
                recListCentered.get(i).setColor(new Color(0, 0, 0.2f, 1));
            } else {
                recListCentered.get(i).setColor(new Color(0, 0, 0.3019608f, 1));
            }
            if (i <= recListCentered.size())
                attachChild(recListCentered.get(i));
        }

        // Texts share a top edge at y 630 - 36*i, using the same columns as the top-ten board.
        for (int i = 0; i < leaderboardScoresAnnotatedData.get().getScores().getCount() && i < 9; i++) {
            LeaderboardScore entry = leaderboardScoresAnnotatedData.get().getScores().get(i);
            centeredScoreNumberList.add(new Text(184, 630 - 36 * i, mResourceManager.mFont6, entry.getRank() + ":", 500, new TextOptions(HorizontalAlign.RIGHT), mVertexBufferObjectManager));
            centeredScoreNameList.add(new Text(212, 630 - 36 * i, mResourceManager.mFont6, entry.getScoreHolderDisplayName(), 500, new TextOptions(HorizontalAlign.RIGHT), mVertexBufferObjectManager));
            centeredScoreScoreList.add(new Text(624, 630 - 36 * i, mResourceManager.mFont6, entry.getDisplayScore(), 500, new TextOptions(HorizontalAlign.RIGHT), mVertexBufferObjectManager));
            centeredScoreNumberList.get(i).setAnchorCenter(1f, 1f);
            centeredScoreNameList.get(i).setAnchorCenter(0f, 1f);
            centeredScoreScoreList.get(i).setAnchorCenter(1f, 1f);
            centeredScoreNameList.get(i).setAnchorCenterX(0f);
            attachChild(centeredScoreNumberList.get(i));
            attachChild(centeredScoreNameList.get(i));
            attachChild(centeredScoreScoreList.get(i));
        }
    }


    /**
     * Called before leaving the scene. It queues detaching work on the update thread and detaches
     * the XP bar at once. Clearing xpBar makes the update handler build a new one if it runs
     * again.
     */
    private void UnloadRess() {
        mActivity.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                detachChild(coins);
            }
        });
        mActivity.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                detachChild(score_ui);
            }
        });
        detachChild(xpBar);
        xpBar = null;
        coins = null;

        // Refreshes the login flag from the current client, for use if the handler runs the reload
        // after this call.
        googleLogIn = GameActivity.LClient != null;
    }

    /**
     * Increments achievements by this game's totals. Each group of three IDs gets the same amount:
     * score, shields, coins earned, power-ups, then double blocks. Each Info field of the same
     * name goes up by one per call, whatever the amount.
     */
    private void IncreaseAchievements()
    {
        if (GameActivity.AClient != null) {
            GameActivity.AClient.increment("CgkIl9jT7MgaEAIQAg", Info.score);
            Info.CgkIl9jT7MgaEAIQAg++;
            GameActivity.AClient.increment("CgkIl9jT7MgaEAIQBA", Info.score);
            Info.CgkIl9jT7MgaEAIQBA++;
            GameActivity.AClient.increment("CgkIl9jT7MgaEAIQBQ", Info.score);
            Info.CgkIl9jT7MgaEAIQBQ++;
            GameActivity.AClient.increment("CgkIl9jT7MgaEAIQBg", Info.shieldsInGame);
            Info.CgkIl9jT7MgaEAIQBg++;
            GameActivity.AClient.increment("CgkIl9jT7MgaEAIQBw", Info.shieldsInGame);
            Info.CgkIl9jT7MgaEAIQBw++;
            GameActivity.AClient.increment("CgkIl9jT7MgaEAIQCA", Info.shieldsInGame);
            Info.CgkIl9jT7MgaEAIQCA++;
            GameActivity.AClient.increment("CgkIl9jT7MgaEAIQCQ", gameCoins);
            Info.CgkIl9jT7MgaEAIQCQ++;
            GameActivity.AClient.increment("CgkIl9jT7MgaEAIQCg", gameCoins);
            Info.CgkIl9jT7MgaEAIQCg++;
            GameActivity.AClient.increment("CgkIl9jT7MgaEAIQCw", gameCoins);
            Info.CgkIl9jT7MgaEAIQCw++;
            GameActivity.AClient.increment("CgkIl9jT7MgaEAIQDA", Info.powerupsInGame);
            Info.CgkIl9jT7MgaEAIQDA++;
            GameActivity.AClient.increment("CgkIl9jT7MgaEAIQDQ", Info.powerupsInGame);
            Info.CgkIl9jT7MgaEAIQDQ++;
            GameActivity.AClient.increment("CgkIl9jT7MgaEAIQLg", Info.powerupsInGame);
            Info.CgkIl9jT7MgaEAIQLg++;
            GameActivity.AClient.increment("CgkIl9jT7MgaEAIQDg", Info.doubleBlocksInGame);
            Info.CgkIl9jT7MgaEAIQDg++;
            GameActivity.AClient.increment("CgkIl9jT7MgaEAIQDw", Info.doubleBlocksInGame);
            Info.CgkIl9jT7MgaEAIQDw++;
            GameActivity.AClient.increment("CgkIl9jT7MgaEAIQEA", Info.doubleBlocksInGame);
            Info.CgkIl9jT7MgaEAIQEA++;
        }
    }

    /**
     * Reads the first entry of a one-entry player-centred reply. The rank comes from the first
     * variant of the leaderboard.
     */
    private void LoadPlayerName(AnnotatedData<LeaderboardsClient.LeaderboardScores> data) {
        LeaderboardScore entry = data.get().getScores().get(0);
        // "-1-1-1-1-1" marks a player without a rank on the leaderboard
        if (data.get().getLeaderboard().getVariants().get(0).getPlayerRank() != -1) {
            Info.playerName = entry.getScoreHolderDisplayName();
        } else {
            Info.playerName = "-1-1-1-1-1";
        }
    }
}
