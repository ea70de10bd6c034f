/*
 * Robolectric tests of a run in Game, started from the menu's Play button through the Host
 * harness. fire sends a press on one half of the screen, and fireOpen reads the block's shield
 * side and shoots at the other side. This lets the tests steer through random targets, with
 * bounded loops that wait for a rare kind to appear. The tests cover scoring, shield hits, double
 * blocks, each power-up, the drain and the cap on time, and the three ways the reward-video offer
 * can end.
 */
package com.dj.games.dotblocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /** Starts the app and taps Play. */
    private static Host play() {
        Host host = Host.started();
        // (384, 800) is MainMenu's Play button.
        host.tap(384, 800);
        return host;
    }

    /** A shot from side 1 (left half) or 2 (right half). */
    private static void fire(Host pHost, int pSide) {
        // x 150 is in the left half and x 600 in the right half of the 768-wide screen. Only a
        // press is sent, because Game reacts to ACTION_DOWN.
        pHost.touch(MotionEvent.ACTION_DOWN, pSide == 1 ? 150 : 600, 640);
    }

    /** A shot at the side away from the block's shield, or at a power-up. */
    private static void fireOpen(Host pHost) {
        Game game = (Game) pHost.scene();
        // A shield on side 1 draws a shot from 2. A shield on side 2, or a power-up, draws a shot
        // from 1, and a power-up is taken from either side.
        fire(pHost, game.mBlock != null && game.mBlock.shieldPos == 1 ? 2 : 1);
    }

    /** Shoots until the target is a plain single block. */
    private static Game singleBlock(Host pHost) {
        Game game = (Game) pHost.scene();
        // An open shot at a double block turns it single, and a shot at a power-up takes it, so
        // every pass moves toward a plain single block.
        while (game.mPowerUp != null || !game.mBlock.single) {
            fireOpen(pHost);
        }
        return game;
    }

    @Test
    public void runScoresDrainsAndEndsAtGameOverWhenNoAdIsLoaded() {
        Host host = play();
        // With no ad loaded, running out of time goes straight to GameOver.
        Info.rewardAdLoaded = false;
        Info.coins = 1000;
        while (Info.score < 2) {
            fireOpen(host);
        }
        assertTrue(Info.gameStarted);
        float time = Info.time;
        host.run(4000);
        assertTrue(Info.time < time);

        // Once the time runs out, GameOver shows the run's score of 2.
        host.run(12000);
        assertTrue(host.scene() instanceof GameOver);
        assertNotNull(Host.findText(host.scene(), "2"));
    }

    @Test
    public void shieldHitCostsTimeAndComboAndOpenHitScoresWithUpgradesAndSkills() {
        Host host = play();
        Game game = singleBlock(host);
        Info.upgradesList.set(1, 3);
        Info.upgradesList.set(2, 3);
        Info.skillList.set(3, 2);
        Info.skillList.set(8, 4);
        Info.time = 5000;
        Info.combo = 3;
        Info.gameXp = 0;
        Info.gameCoins = 0;
        int score = Info.score;
        int shield = game.mBlock.shieldPos;
        enemy block = game.mBlock;

        fire(host, shield);
        // Upgrade 2 at level 3 gives the factor 0.005 × 4 = 0.02, so the hit costs 980: 5000 − 980
        // = 4020. The block stays in place.
        assertEquals(5000 - 1000 * (1 - 0.005 * 4), Info.time, 0.01);
        assertEquals(0, Info.combo);
        assertEquals(1, Info.shieldsInGame);
        assertSame(block, game.mBlock);

        fire(host, 3 - shield);
        // Upgrade 1 at level 3 adds 500 × 1.02 = 510, giving 4530. Skills 3 and 8 give 2 XP and 4
        // coins per block.
        assertEquals(4020 + 500 * (1 + 0.005 * 4), Info.time, 0.01);
        assertEquals(score + 1, Info.score);
        assertEquals(1, Info.combo);
        assertEquals(2, Info.gameXp);
        assertEquals(4, Info.gameCoins);
        assertNull(block.getParent());
        assertEquals(String.valueOf(Info.score), Host.findText(game, String.valueOf(Info.score)).getText());

        // 9900 plus a scoring hit goes past 10000, so Fire caps it at 10000.
        Info.time = 9900;
        singleBlock(host);
        fireOpen(host);
        assertEquals(10000, Info.time, 0);
    }

    @Test
    public void doubleBlockTakesTwoOpenHitsAndRollsItsShieldBetween() {
        Host host = play();
        Game game = (Game) host.scene();
        // Up to 1000 shots are allowed while waiting for a double block, which is one in five of
        // the block targets.
        for (int i = 0; i < 1000 && game.mDoubleBlock == null; i++) {
            fireOpen(host);
        }
        TiledSprite overlay = game.mDoubleBlock;
        assertEquals(0, overlay.getCurrentTileIndex());
        int score = Info.score;
        Sprite shield = game.mBlock.shield;

        fireOpen(host);
        assertEquals(score, Info.score);
        // The first open hit does not score. Instead it switches the overlay to tile 1 and
        // replaces the shield with a new one on the game.
        assertEquals(1, overlay.getCurrentTileIndex());
        assertTrue(game.mBlock.single);
        assertNull(shield.getParent());
        assertNotSame(shield, game.mBlock.shield);
        assertSame(game, game.mBlock.shield.getParent());

        fireOpen(host);
        assertEquals(score + 1, Info.score);
        // Only the second open hit scores, and it counts the double block.
        assertEquals(1, Info.doubleBlocksInGame);
        assertNull(overlay.getParent());
    }

    @Test
    public void powerUpsTakeEffectFromEitherSide() {
        Host host = play();
        Game game = (Game) host.scene();
        Info.skillList.set(4, 2);
        Info.skillList.set(9, 1);
        Info.upgradesList.set(4, 4);
        Info.upgradesList.set(5, 1);
        boolean[] seen = new boolean[4];
        for (int i = 0; i < 5000 && !(seen[0] && seen[1] && seen[2] && seen[3]); i++) {
            if (game.mPowerUp == null) {
                fireOpen(host);
                continue;
            }
            int type = game.mPowerUpType;
            int xp = Info.gameXp;
            int coins = Info.gameCoins;
            int powerUps = Info.powerupsInGame;
            // Every power-up check starts from the same time.
            Info.time = 5000;
            // Types 0 and 2 are shot from the left and types 1 and 3 from the right, so both sides
            // are used.
            fire(host, type % 2 + 1);
            assertEquals(powerUps + 1, Info.powerupsInGame);
            if (type == 0) {
                // Skill 4 at level 2 gives 25 + 10 XP; skill 9 at level 1 gives 25 + 5 coins.
                assertEquals(xp + 25 + 5 * 2, Info.gameXp);
            } else if (type == 1) {
                assertEquals(coins + 25 + 5 * 1, Info.gameCoins);
            } else if (type == 2) {
                // Upgrade 5 at level 1 stops the drain for 3000 × 1.01 = 3030, so time is still
                // 5000 after 3000 and has dropped after 3100.
                host.run(3000);
                assertEquals(5000, Info.time, 0);
                host.run(100);
                assertTrue(Info.time < 5000);
            } else {
                // Upgrade 4 at level 4 gives 2000 × 1.05 = 2100, so time is 7100.
                assertEquals(5000 + 2000 * (1 + 0.01 * 5), Info.time, 0.01);
            }
            seen[type] = true;
        }
        assertTrue(seen[0] && seen[1] && seen[2] && seen[3]);
    }

    /**
     * Plays until time is out with an ad loaded; the offer shows over the game. The wait covers a
     * time power-up's stop of the drain.
     */
    private static Host offer() {
        Host host = play();
        Info.gameXp = 10;
        // The shot starts the run, and the assert checks that the harness has an ad loaded.
        fireOpen(host);
        assertTrue(Info.rewardAdLoaded);
        Info.time = 1;
        host.run(3100);
        assertTrue(host.scene().getChildScene() instanceof GameRewardAds);
        assertTrue(!Info.gameStarted);
        return host;
    }

    @Test
    public void watchingTheOfferGivesALifeAndDoublesTheRewards() {
        Host host = offer();
        Game game = (Game) host.scene();
        // The tap at (454, 530) accepts the offer. The watched-ad flag makes Game refill the bar
        // while the run is stopped.
        host.tap(454, 530);
        host.run(100);
        assertNull(game.getChildScene());
        assertSame(game, host.scene());
        assertEquals(10000, Info.time, 0);

        fireOpen(host);
        Info.time = 1;
        int xp = Info.xp;
        int coins = Info.coins;
        host.run(3100);
        assertTrue(host.scene() instanceof GameOver);
        // After a watched ad, the rewards are doubled: twice the score plus the game's XP, and
        // twice the score plus the game's coins.
        assertEquals(xp + 2 * (Info.score + Info.gameXp), Info.xp);
        assertEquals(coins + 2 * (Info.score + Info.gameCoins), Info.coins);
    }

    @Test
    public void cancellingTheOfferGoesToGameOverWithPlainRewards() {
        Host host = offer();
        int xp = Info.xp;
        host.tap(254, 530);
        host.run(100);
        assertTrue(host.scene() instanceof GameOver);
        // Cancelling pays the plain score plus the game's XP.
        assertEquals(xp + Info.score + Info.gameXp, Info.xp);
    }

    @Test
    public void backKeyOnTheOfferGoesToTheMenu() {
        Host host = offer();
        // GameActivity sends the key to the offer child scene, and that scene goes to the menu.
        host.back();
        assertTrue(host.scene() instanceof MainMenu);
    }
}
