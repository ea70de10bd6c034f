package com.dj.games.dotblocks;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: runs GameActivity as a device would, with the steps of -Dtaps ("x,y" a tap in
 * camera coordinates, then half a second; "wait:MS"; "back"), and prints what the screen holds.
 * -Dsave=FILE is the player's Info.txt, read at the start and written back at the end.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
    @Test
    public void play() throws Exception {
        String save = System.getProperty("save", "");
        File saveFile = new File(save);
        File appFile = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Info.txt");
        if (!save.isEmpty() && saveFile.exists()) {
            Files.copy(saveFile.toPath(), appFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }

        Host host = new Host();
        System.out.println("start -> " + host.start().getClass().getSimpleName());
        for (String step : System.getProperty("taps", "").trim().split("\\s+")) {
            if (step.isEmpty()) {
                continue;
            } else if (step.equals("back")) {
                host.back();
            } else if (step.startsWith("wait:")) {
                host.run(Long.parseLong(step.substring(5)));
            } else {
                String[] xy = step.split(",");
                host.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
                host.run(500);
            }
            String child = host.scene().getChildScene() == null ? "" : " + " + host.scene().getChildScene().getClass().getSimpleName();
            System.out.println(step + " -> " + (host.activity.isFinishing() ? "finished" : host.scene().getClass().getSimpleName() + child));
        }
        System.out.print("screen: " + Host.describe(host.scene()));
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());

        if (!save.isEmpty() && appFile.exists()) {
            Files.copy(appFile.toPath(), saveFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
            System.out.println("saved " + saveFile + ": " + new String(Files.readAllBytes(saveFile.toPath())));
        }
    }
}
