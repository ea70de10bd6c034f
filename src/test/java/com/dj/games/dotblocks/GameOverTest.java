/*
 * Robolectric tests of the game-over screen, driven through a Host object whose run, tap and back
 * calls move the app along. The end of a run is imitated by setting Info.score and switching to
 * SCENE_GAMEOVER. Sign-in is imitated by storing new clients in GameActivity and preloading, as
 * the activity's success callback does. The tests check the rewards and level-up with skill
 * bonuses, the board text and the player's frame, the error and signed-out states, the Guide child
 * scene, and the replay and back buttons.
 */
package com.dj.games.dotblocks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameOverTest {
    /**
     * The leaderboard id that signIn submits the player's earlier score to.
     */
    static final String BOARD = "CgkIl9jT7MgaEAIQNQ";

    /** A run ends with this score, as Game ends it. */
    private static GameOver gameOver(Host pHost, int pScore) {
        // The score has to be set first, because the GameOver constructor builds the screen from
        // it.
        Info.score = pScore;
        SceneManager.getInstance().setScene(SceneManager.SceneType.SCENE_GAMEOVER);
        pHost.run(20);
        return (GameOver) pHost.scene();
    }

    /** Signs in again against a new leaderboard server, on which the player may have a score. */
    private static LeaderboardsClient signIn(Host pHost, long pPlayerScore) {
        LeaderboardsClient server = new LeaderboardsClient();
        // A score of 0 leaves the player off the board, which the unranked test relies on.
        if (pPlayerScore > 0) {
            server.submitScore(BOARD, pPlayerScore);
        }
        GameActivity.LClient = server;
        GameActivity.AClient = new AchievementsClient();
        // The same three preloads that the sign-in success callback starts.
        Info.PreLoadScore();
        Info.PreLoadCenteredScore();
        Info.PreLoadPlayerName();
        pHost.run(20);
        return server;
    }

    @Test
    public void rewardsWithSkillBonusesThenLevelUpAndCoinCountUp() throws Exception {
        Host host = Host.started();
        Info.level = 1;
        Info.xp = 450;
        Info.coins = 100;
        Info.skillList.set(10, 10);
        Info.skillList.set(0, 5);
        Info.skillList.set(5, 5);
        Info.skillList.set(2, 2);
        Info.skillList.set(7, 3);
        Info.gameXp = 10;
        Info.gameCoins = 20;
        Scene scene = gameOver(host, 100);
        // Skill 10 at level 10 raises the score by 10%, so 100 becomes 110. XP then gains 110 + 10
        // = 120, plus 5% from skill 0 (120 × 5 / 100 = 6), giving 576. Coins gain 110 + 20 = 130,
        // plus 6 from skill 5, giving 236.
        assertEquals(110, Info.score);
        assertEquals(450 + 120 + 120 * 5 / 100, Info.xp);
        assertEquals(100 + 130 + 130 * 5 / 100, Info.coins);
        assertNotNull(Host.findText(scene, "110"));

        // Reaching level 2 gives one skill point plus the level-up skills: 2 × 15 XP and 3 × 15
        // coins. That makes 576 + 30 = 606 XP and 236 + 45 = 281 coins, and the save file then
        // begins with XP, coins and level.
        host.run(9000);
        assertEquals(2, Info.level);
        assertEquals(1, Info.skillPoints);
        assertEquals(576 + 2 * 15, Info.xp);
        assertEquals(236 + 3 * 15, Info.coins);
        assertNotNull(Host.findText(scene, "2"));
        assertNotNull(Host.findText(scene, "281"));
        assertTrue(SaveTest.saved("Info.txt").startsWith("606;281;2;"));
    }

    @Test
    public void boardsShowTheSubmittedScoreAndFrameThePlayersRow() {
        Host host = Host.started();
        signIn(host, 50);
        // The preloaded name comes from the player's row on the new server.
        assertEquals("Player", Info.playerName);
        GameOver scene = gameOver(host, 70);

        assertNotNull(Host.findText(scene, "Player"));
        assertNotNull(Host.findText(scene, "50"));
        // The player's frame is two rows of 36 below 674, measured down from the top of the
        // 1280-high camera, which puts it at y 534.
        assertEquals(1280 - (674 + 36 * 2), scene.playerBorder.getY(), 0);
        // The achievement's step count is set to the run's score.
        assertEquals(70, (int) GameActivity.AClient.mSteps.get("CgkIl9jT7MgaEAIQAg"));

        // After the long run the board has been loaded again and now shows the new 70.
        host.run(10100);
        assertNotNull(Host.findText(scene, "70"));
    }

    @Test
    public void failedLoadShowsTheError() {
        Host host = Host.started();
        GameActivity.LClient = new LeaderboardsClient() {
            @Override
            public Task<AnnotatedData<LeaderboardScores>> loadTopScores(String pLeaderboardId, int pSpan, int pLeaderboardCollection, int pMaxResults, boolean pForceReload) {
                return Tasks.forException(new Exception("offline"));
            }
        };
        // With no preloaded score, the screen has to load it, and that load fails.
        Info.preScore = null;
        Scene scene = gameOver(host, 5);
        assertNotNull(Host.findText(scene, "Error Loading score"));
    }

    @Test
    public void withoutSignInAToastAndNoBoards() {
        Host host = Host.started();
        GameActivity.LClient = null;
        Scene scene = gameOver(host, 5);
        // Released before the buttons take effect: the scene stays, and its reload still has no client to ask.
        host.tap(168, 91);
        host.run(10100);
        assertTrue(host.scene() == scene);
        assertEquals("Not logged into google play service", ShadowToast.getTextOfLatestToast());
        assertNotNull(Host.findText(scene, "Loading score ..."));
        // No ranked row is drawn when there is no client.
        assertNull(Host.findText(scene, "1:"));
    }

    @Test
    public void ownScoreIsLoadedFromTheAllTimePublicBoard() {
        // Both values start at -1, so the assert also fails if the load is never asked for.
        final int[] asked = {-1, -1};
        GameActivity.LClient = new LeaderboardsClient() {
            @Override
            public Task<AnnotatedData<LeaderboardScore>> loadCurrentPlayerLeaderboardScore(String pLeaderboardId, int pSpan, int pLeaderboardCollection) {
                asked[0] = pSpan;
                asked[1] = pLeaderboardCollection;
                return super.loadCurrentPlayerLeaderboardScore(pLeaderboardId, pSpan, pLeaderboardCollection);
            }
        };
        new Leaderboard().loadScoreOfLeaderBoard();
        assertArrayEquals(new int[] {LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC}, asked);
    }

    @Test
    public void unrankedPlayerGetsTheGuideWhichATapCloses() {
        Host host = Host.started();
        signIn(host, 0);
        // The name the preload leaves when the player has no row.
        assertEquals("-1-1-1-1-1", Info.playerName);
        Scene scene = gameOver(host, 5);
        // A tap at (384, 530) opens the Guide. The back key does not close it, but a tap at (384,
        // 900) does, and that leaves GameOver as the scene.
        host.tap(384, 530);
        assertTrue(scene.getChildScene() instanceof Guide);
        host.back();
        assertTrue(scene.getChildScene() instanceof Guide);
        host.tap(384, 900);
        assertNull(scene.getChildScene());
        assertTrue(host.scene() instanceof GameOver);
    }

    @Test
    public void replayStartsANewRunAndBackGoesToTheMenu() {
        Host host = Host.started();
        gameOver(host, 5);
        // The wait lets the buttons take effect. (600, 91) replays and (168, 91) returns to the
        // menu.
        host.run(800);
        host.tap(600, 91);
        assertTrue(host.scene() instanceof Game);
        assertEquals(0, Info.score);

        gameOver(host, 5);
        host.run(800);
        host.tap(168, 91);
        assertTrue(host.scene() instanceof MainMenu);

        gameOver(host, 5);
        // The back key needs no wait, unlike the buttons.
        host.back();
        assertTrue(host.scene() instanceof MainMenu);
    }
}
