/*
 * Checks the Info.txt save. Its semicolon fields are XP, coins, level, six upgrade levels (-1 for
 * not bought), eleven skill levels, skill points, the yyyyMMdd date and a reset version. For
 * example, "1200;3400;3;0;1;..." reads as 1200 XP, 3400 coins, level 3, then upgrade 0 at 0 and
 * upgrade 1 at 1.
 */
package com.dj.games.dotblocks;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {
    /**
     * This is the date as the game writes it. A save stamped with it is from the same day, so
     * savedPlayerIsReadBack expects its coins and XP to stay as written.
     */
    static final String TODAY = new SimpleDateFormat("yyyyMMdd").format(new Date());

    @Before
    public void setUp() {
        // Info's fields are static, so without this reset a previous test's player could carry
        // over into the start being checked.
        Host.resetState();
    }

    static void save(String pText) throws Exception {
        Files.write(file("Info.txt").toPath(), pText.getBytes());
    }

    static String saved(String pName) throws Exception {
        return new String(Files.readAllBytes(file(pName).toPath()));
    }

    /**
     * This is the app's files directory, where the game reads and writes Info.txt and User.txt.
     */
    private static File file(String pName) {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), pName);
    }

    @Test
    public void newPlayerStartsAtLevelOneWithNothingBought() throws Exception {
        Host.started();
        assertEquals(1, Info.level);
        assertEquals(Collections.nCopies(6, -1), Info.upgradesList);
        assertEquals(Collections.nCopies(11, 0), Info.skillList);
        assertEquals("0;0;1;-1;-1;-1;-1;-1;-1;0;0;0;0;0;0;0;0;0;0;0;0;" + TODAY + ";11", saved("Info.txt"));
    }

    @Test
    public void savedPlayerIsReadBack() throws Exception {
        save("1200;3400;3;0;1;-1;-1;-1;7;1;0;0;0;0;2;0;0;0;0;5;4;" + TODAY + ";10");
        Host host = Host.started();
        assertEquals(1200, Info.xp);
        assertEquals(3400, Info.coins);
        assertEquals(3, Info.level);
        assertEquals(Arrays.asList(0, 1, -1, -1, -1, 7), Info.upgradesList);
        assertEquals(Arrays.asList(1, 0, 0, 0, 0, 2, 0, 0, 0, 0, 5), Info.skillList);
        assertEquals(4, Info.skillPoints);

        // User.txt is expected to hold the same fields as Info.txt except the trailing reset
        // version.
        Info.WriteToUserFile(host.activity);
        assertEquals("1200;3400;3;0;1;-1;-1;-1;7;1;0;0;0;0;2;0;0;0;0;5;4;" + TODAY, saved("User.txt"));
    }

    @Test
    public void laterDayGrantsTheDailyBonusOfSkillsOneAndSix() throws Exception {
        save("100;200;2;-1;-1;-1;-1;-1;-1;0;2;0;0;0;0;3;0;0;0;0;0;20200101;10");
        Host.started();
        // Skill 1 is at level 2 and skill 6 at level 3, so the bonus is 2 × 40 = 80 coins (200 →
        // 280) and 3 × 40 = 120 XP (100 → 220).
        assertEquals(200 + 2 * 40, Info.coins);
        assertEquals(100 + 3 * 40, Info.xp);
        assertEquals(Integer.parseInt(TODAY), Info.lastLoginDate);
        assertEquals("220;280;2;-1;-1;-1;-1;-1;-1;0;2;0;0;0;0;3;0;0;0;0;0;" + TODAY + ";10", saved("Info.txt"));
    }

    @Test
    public void saveBelowResetVersionTenIsWipedAndMarked() throws Exception {
        // The last field is 9. The expected file is a new player's save marked with version 10,
        // not the 11 a fresh start writes.
        save("900;800;4;3;3;3;3;3;3;1;1;1;1;1;1;1;1;1;1;1;2;" + TODAY + ";9");
        Host.started();
        assertEquals(1, Info.level);
        assertEquals(0, Info.coins);
        assertEquals(Collections.nCopies(6, -1), Info.upgradesList);
        assertEquals(Collections.nCopies(11, 0), Info.skillList);
        assertEquals("0;0;1;-1;-1;-1;-1;-1;-1;0;0;0;0;0;0;0;0;0;0;0;0;" + TODAY + ";10", saved("Info.txt"));
    }
}
