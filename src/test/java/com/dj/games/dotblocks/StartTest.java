/*
 * Follows the start of the app. The splash holds the fonts, then the menu loads the six
 * backgrounds and releases the splash font. Destroying the activity unloads the game's resources.
 * A second test shows that the loading screen waits for sign-in.
 */
package com.dj.games.dotblocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launchShowsTheSplashThenTheMenuAndTheEndUnloadsTheGame() {
        Host.resetState();
        Host host = new Host();
        assertTrue(host.scene() instanceof SplashScene);
        assertNotNull(ResourceManager.getInstance().mFont1);

        assertTrue(host.start() instanceof MainMenu);
        assertNull(ResourceManager.getInstance().mFont1);
        assertEquals(6, ResourceManager.backgroundList.size());
        assertNotNull(GameActivity.LClient);

        host.controller.pause().stop().destroy();
        assertNull(ResourceManager.getInstance().mFont4);
        assertNull(ResourceManager.getInstance().menu_play);
    }

    @Test
    public void loadingScreenWaitsUntilSignInHasAnswered() {
        Host.resetState();
        Host host = new Host();
        // Host's construction may already have answered sign-in, so the test turns it off again.
        Info.connected = false;
        // At 2100 ms the first splash has given way to SplashScene2. That screen is expected to
        // hold for as long as connected is false.
        host.run(2100);
        assertTrue(host.scene() instanceof SplashScene2);
        host.run(1000);
        assertTrue(host.scene() instanceof SplashScene2);

        Info.connected = true;
        host.run(20);
        assertTrue(host.scene() instanceof MainMenu);
        assertNull(ResourceManager.getInstance().mFont1);
    }
}
