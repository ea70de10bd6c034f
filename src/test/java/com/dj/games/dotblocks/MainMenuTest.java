/*
 * Drives the main menu with taps in camera coordinates. The buttons at heights 800, 620 and 440
 * are expected to open Game, Upgrades and SkillTree, the back key to return from each, and a back
 * on the menu itself to finish the activity.
 */
package com.dj.games.dotblocks;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    @Test
    public void buttonsOpenTheirScenesWhoseBackKeyReturnsAndBackLeavesTheGame() {
        Host host = Host.started();
        host.tap(384, 800);
        assertTrue(host.scene() instanceof Game);
        host.back();
        assertTrue(host.scene() instanceof MainMenu);
        host.tap(384, 620);
        assertTrue(host.scene() instanceof Upgrades);
        host.back();
        host.tap(384, 440);
        assertTrue(host.scene() instanceof SkillTree);
        host.back();
        assertTrue(host.scene() instanceof MainMenu);

        host.back();
        assertTrue(host.activity.isFinishing());
    }
}
