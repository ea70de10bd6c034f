/*
 * Exercises the upgrade shop, opened from the menu. A first purchase costs 500 and each level
 * after it costs 500 more (1000, then 1500). The plus button is expected to light only when the
 * coins cover the price and the upgrade is below 7. Each purchase is saved and reported to the
 * achievements client.
 */
package com.dj.games.dotblocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.games.AchievementsClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpgradesTest {
    /** Starts the app with these coins and opens the shop from the menu. */
    private static Host shop(int pCoins) {
        Host host = Host.started();
        // Coins are set after the start so that the loaded save does not override them.
        Info.coins = pCoins;
        host.tap(384, 620);
        return host;
    }

    @Test
    public void firstPurchaseThenUpgradeChargeAndSave() throws Exception {
        Host host = shop(5000);
        GameActivity.AClient = new AchievementsClient();
        Upgrades shop = (Upgrades) host.scene();
        assertFalse(shop.upgrade_steps_1.isVisible());

        // This taps the first upgrade's plus button. The first tap buys the upgrade at level 0 for
        // 500 coins. The second tap raises it to level 1 for 1000.
        host.tap(396, 1056);
        assertEquals(4500, Info.coins);
        assertEquals(0, (int) Info.upgradesList.get(0));
        assertTrue(shop.upgrade_steps_1.isVisible());
        assertEquals("1000", shop.coinsText_1.getText());

        host.tap(396, 1056);
        assertEquals(3500, Info.coins);
        assertEquals(1, shop.upgrade_steps_1.getCurrentTileIndex());
        assertEquals("1500", shop.coinsText_1.getText());
        assertEquals("3500", shop.upgrades_coins_ui_text.getText());
        assertEquals("0.5% less life removed over time  (+1%)", shop.upgrade_text_1.getText());
        // The file starts with XP 0, 3500 coins, level 1, then upgrade 0 at level 1 and upgrade 1
        // still unbought.
        assertTrue(SaveTest.saved("Info.txt").startsWith("0;3500;1;1;-1;"));
        // Each of the two purchases adds one step under this id.
        assertEquals(2, (int) GameActivity.AClient.mSteps.get("CgkIl9jT7MgaEAIQKw"));
        assertTrue(GameActivity.AClient.mUnlocked.contains("CgkIl9jT7MgaEAIQKg"));
    }

    @Test
    public void buttonStaysOffUntilCoinsCoverThePriceAndLevelSevenIsMax() {
        Host host = shop(400);
        Upgrades shop = (Upgrades) host.scene();
        assertEquals(0, shop.plus_1.getCurrentTileIndex());
        host.tap(396, 1056);
        assertEquals(400, Info.coins);
        assertEquals(-1, (int) Info.upgradesList.get(0));

        Info.coins = 500;
        // The button is expected to catch up with the new coins only after the clock has run about
        // three seconds.
        host.run(3100);
        assertEquals(1, shop.plus_1.getCurrentTileIndex());

        Info.upgradesList.set(1, 7);
        Info.coins = 100000;
        // Leaving and reopening the shop rebuilds the scene, so it reads upgrade 1 at level 7 and
        // shows "max" with the button off despite the coins.
        host.back();
        host.tap(384, 620);
        shop = (Upgrades) host.scene();
        assertEquals("max", shop.coinsText_2.getText());
        assertEquals(0, shop.plus_2.getCurrentTileIndex());
    }

    @Test
    public void adButtonAddsTheRewardedCoins() throws Exception {
        Host host = shop(0);
        Upgrades shop = (Upgrades) host.scene();
        // With no coins, the ad button is lit because the stub's ad has already loaded on the main
        // looper.
        assertEquals(1, shop.plus_ads.getCurrentTileIndex());
        // The stub's show rewards 500 coins and closes. The test then expects the ad type to be
        // cleared and the new coin total saved.
        host.tap(540, 1202);
        assertEquals(500, Info.coins);
        assertEquals("", Info.adType);
        assertTrue(SaveTest.saved("Info.txt").startsWith("0;500;"));
    }
}
