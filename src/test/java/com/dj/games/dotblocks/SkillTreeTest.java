/*
 * Works the skill tree through taps on its nodes and on the panel that each node opens as a child
 * scene. The panel is expected to show the skill's text with its bonus, the remaining points and
 * the level steps. Its plus button should light only when the purchase rules allow it.
 */
package com.dj.games.dotblocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.games.AchievementsClient;

import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SkillTreeTest {
    /** Opens the panel of a skill with a tap on its node. */
    private static SkillSubMenu choose(Host pHost, int pSkill) {
        // Skills 0–4 sit in the column at x 294, skills 5–9 at x 474, and skill 10 alone at (384,
        // 1000). Rows rise by 130 from y 330, so skill 3 is at (294, 720) and skill 7 at (474,
        // 590).
        float x = pSkill == 10 ? 384 : (pSkill < 5 ? 294 : 474);
        pHost.tap(x, pSkill == 10 ? 1000 : 330 + (pSkill % 5) * 130);
        return (SkillSubMenu) pHost.scene().getChildScene();
    }

    /** Closes the panel with a tap above it. */
    private static void close(Host pHost) {
        pHost.tap(384, 700);
        assertNull(pHost.scene().getChildScene());
    }

    @Test
    public void choosingASkillShowsItsTextBonusLevelAndPoints() {
        Host host = Host.started();
        Info.skillList.set(3, 2);
        Info.skillPoints = 4;
        host.tap(384, 440);
        Scene tree = host.scene();
        // The locks are expected to change only after a frame has run. With skill 3 at level 2,
        // lock 3 shows tile 1 and lock 4 stays at tile 0.
        host.run(20);
        assertEquals(1, ((SkillTree) tree).mLocks[3].getCurrentTileIndex());
        assertEquals(0, ((SkillTree) tree).mLocks[4].getCurrentTileIndex());

        SkillSubMenu panel = choose(host, 3);
        assertNotNull(Host.findText(panel, "XP for each block  (+2 XP)"));
        assertNotNull(Host.findText(panel, "4"));
        assertEquals(1, panel.skill_steps.getCurrentTileIndex());
        close(host);

        panel = choose(host, 10);
        assertNotNull(Host.findText(panel, "More score after a game  (+0%)"));
        assertTrue(!panel.skill_steps.isVisible());
    }

    @Test
    public void plusNeedsAPointALevelBelowFiveAndPrerequisitesAtFive() throws Exception {
        Host host = Host.started();
        // This is a fresh stub client, so the steps sent by the purchase can be read back from its
        // map.
        GameActivity.AClient = new AchievementsClient();
        host.tap(384, 440);
        assertEquals(0, choose(host, 0).upgrade.getCurrentTileIndex());
        close(host);

        Info.skillPoints = 2;
        Info.skillList.set(0, 5);
        // Skill 0 already at 5 keeps the button off even with points to spend.
        assertEquals(0, choose(host, 0).upgrade.getCurrentTileIndex());
        close(host);

        Info.skillList.set(1, 5);
        Info.skillList.set(7, 4);
        // Skill 2 stays off while skill 7 is at 4. Raising skill 7 to 5 turns it on.
        assertEquals(0, choose(host, 2).upgrade.getCurrentTileIndex());
        close(host);

        Info.skillList.set(7, 5);
        SkillSubMenu panel = choose(host, 2);
        assertEquals(1, panel.upgrade.getCurrentTileIndex());
        host.tap(446, 63);
        assertEquals(1, (int) Info.skillList.get(2));
        assertEquals(1, Info.skillPoints);
        assertNotNull(Host.findText(panel, "XP on level up  (+15 XP)"));
        // The saved skills run 5;5;1;0;0;0;0;5;0;0;0, followed by the one remaining point.
        assertTrue(SaveTest.saved("Info.txt").contains(";5;5;1;0;0;0;0;5;0;0;0;1;"));
        assertEquals(1, (int) GameActivity.AClient.mSteps.get("YOUR_ACHIEVEMENT_ID_2"));
    }
}
