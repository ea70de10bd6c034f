/*
 * Static state shared by every scene. It holds the current run's time, score and combo, the
 * player's progress (xp, coins, level, upgrade and skill lists, skill points), ad-flow flags and
 * leaderboard data cached from Google Play Games. TimerSec drains time based on score and the
 * first upgrade level, at most once per 10 ms of wall-clock time. WriteToFile and WriteToUserFile
 * save progress as one semicolon-separated line, and ReadFromFile parses Info.txt back in the same
 * field order by appending to the lists. The lists therefore need 6 upgrades and 11 skills before
 * any write. The PreLoad methods start asynchronous leaderboard queries whose success callbacks
 * fill preScore, centeredPreScore and playerName later; failures leave those fields unchanged.
 */
package com.dj.games.dotblocks;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.LeaderboardsClient.LeaderboardScores;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.andengine.util.math.MathUtils;

public class Info {
    /**
     * Remaining run time, reduced by TimerSec on each drain step.
     */
    public static float time = 10000;
    /**
     * Wall-clock timestamp in milliseconds before which TimerSec does nothing.
     */
    private static long nextDrainTime = System.currentTimeMillis();
    public static int score;
    public static int combo;

    /**
     * Today's date packed as an eight-digit yyyyMMdd integer. ReadFromFile replaces it with saved
     * field 21.
     */
    public static int lastLoginDate = Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date()));
    /**
     * Saved as the 23rd field of Info.txt. ReadFromFile sets it to 0 when a saved line has fewer
     * than 23 fields.
     */
    public static int resetVersion = 11;
    public static int xp = 0;
    public static int coins = 0;
    public static int level = 9;
    /**
     * Index order matches the save format: upgradesList holds fields 3 to 8 (six values) and
     * skillList holds fields 9 to 19 (eleven values).
     */
    public static List<Integer> upgradesList = new ArrayList<Integer>();
    public static List<Integer> skillList = new ArrayList<Integer>();
    public static int gameCoins = 0;
    public static int gameXp = 0;
    public static String skillTreeSubText = "";
    public static int skillTreeSubId = 0;
    public static int skillTreeSubvalue = 0;
    public static String skillTreeSubIcon = "";
    public static int skillPoints = 0;



    public static void setCoins(int coins) {
        Info.coins = coins;
    }

    public static void setXp(int xp) {
        Info.xp = xp;
    }

    public static void setLevel(int level) {
        Info.level = level;
    }

    public static void AddUpgrades(int level) {
        Info.upgradesList.add(level);
    }

    public static void changeUpgrades(int index, int level) {
        Info.upgradesList.set(index, level);
    }

    public static boolean debug = false;

    /**
     * Can be called as often as the caller likes; it drains only once the deadline has passed and
     * then moves the deadline 10 ms ahead. The drain rate therefore follows elapsed wall-clock
     * time, about 100 steps per second at most, rather than call frequency.
     */
    public static void TimerSec() {
        if (nextDrainTime < System.currentTimeMillis()) {

            // Base drain per step by score band: up to 50 gives 17, 51 to 75 gives 18, 76 to 100
            // gives 19, 101 to 125 gives 20, and anything above 125 keeps 21. The bands do not
            // overlap, so at most one assignment applies.
            float addTimer = 21;

            if (Info.score <= 50) addTimer = 17;
            if (Info.score <= 75 && Info.score > 50) addTimer = 18;
            if (Info.score <= 100 && Info.score > 75) addTimer = 19;
            if (Info.score <= 125 && Info.score > 100) addTimer = 20;

            // Integer division adds 1 for each full 500 points; for example, score 1200 gives 21
            // plus 2, so 23.
            addTimer = addTimer + Info.score / 500;

            // Each upgrade level plus one cuts the drain by 0.5 percent. For example,
            // upgradesList.get(0) of 3 gives 4 times 0.005, so 0.02, and a base of 17 drains 17
            // minus 0.34, so 16.66. It requires upgradesList to have at least one entry.
            time = (float) (time - ((addTimer - ((upgradesList.get(0) + 1) * 0.005 * addTimer))));


            // The next step is allowed 10 ms from now, not 10 ms after the previous deadline, so
            // late calls do not catch up on missed steps.
            nextDrainTime = System.currentTimeMillis() + 10;
        }
    }

    public static void Break_Combo() {


        combo = 0;


    }


    /**
     * Overwrites the private Info.txt with 23 fields: xp, coins, level, six upgrades, eleven
     * skills, skillPoints, lastLoginDate and resetVersion. Shorter lists throw
     * IndexOutOfBoundsException, which the IOException handler does not catch.
     */
    static public void WriteToFile(GameActivity activity) {
        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(activity.openFileOutput("Info.txt", Context.MODE_PRIVATE));
            outputStreamWriter.write(xp + ";" + coins + ";" + level + ";" + String.valueOf(upgradesList.get(0)) + ";" + String.valueOf(upgradesList.get(1)) + ";" + String.valueOf(upgradesList.get(2)) + ";" + String.valueOf(upgradesList.get(3)) + ";" + String.valueOf(upgradesList.get(4)) + ";" + String.valueOf(upgradesList.get(5)) + ";" + String.valueOf(skillList.get(0)) + ";" + String.valueOf(skillList.get(1)) + ";" + String.valueOf(skillList.get(2)) + ";" + String.valueOf(skillList.get(3)) + ";" + String.valueOf(skillList.get(4)) + ";" + String.valueOf(skillList.get(5)) + ";" + String.valueOf(skillList.get(6)) + ";" + String.valueOf(skillList.get(7)) + ";" + String.valueOf(skillList.get(8)) + ";" + String.valueOf(skillList.get(9)) + ";" + String.valueOf(skillList.get(10)) + ";" + skillPoints + ";" + lastLoginDate + ";" + resetVersion);
            outputStreamWriter.close();
        } catch (IOException e) {
            Log.e("Exception", "File write failed: " + e.toString());
        }
    }
    /**
     * Same layout as WriteToFile, written to User.txt and ending after lastLoginDate, so 22
     * fields.
     */
    static public void WriteToUserFile(GameActivity activity) {
        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(activity.openFileOutput("User.txt", Context.MODE_PRIVATE));
            outputStreamWriter.write(xp + ";" + coins + ";" + level + ";" + String.valueOf(upgradesList.get(0)) + ";" + String.valueOf(upgradesList.get(1)) + ";" + String.valueOf(upgradesList.get(2)) + ";" + String.valueOf(upgradesList.get(3)) + ";" + String.valueOf(upgradesList.get(4)) + ";" + String.valueOf(upgradesList.get(5)) + ";" + String.valueOf(skillList.get(0)) + ";" + String.valueOf(skillList.get(1)) + ";" + String.valueOf(skillList.get(2)) + ";" + String.valueOf(skillList.get(3)) + ";" + String.valueOf(skillList.get(4)) + ";" + String.valueOf(skillList.get(5)) + ";" + String.valueOf(skillList.get(6)) + ";" + String.valueOf(skillList.get(7)) + ";" + String.valueOf(skillList.get(8)) + ";" + String.valueOf(skillList.get(9)) + ";" + String.valueOf(skillList.get(10)) + ";" + skillPoints + ";" + lastLoginDate );
            outputStreamWriter.close();
        } catch (IOException e) {
            Log.e("Exception", "File write failed: " + e.toString());
        }
    }

    /**
     * Loads Info.txt into the static fields by position. A missing file only prints a stack trace,
     * and an empty file leaves every field as it was. List values are appended, so the lists
     * should be empty beforehand; otherwise readers of index 0 onward still see the earlier
     * values.
     */
    static public void ReadFromFile(GameActivity activity) {
        try {
            InputStream inputStream = activity.openFileInput("Info.txt");

            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();

                // Lines are joined with no separator, so the save is expected to be a single line.
                while ((receiveString = bufferedReader.readLine()) != null) {
                    stringBuilder.append(receiveString);
                }
                inputStream.close();
                if (!stringBuilder.toString().isEmpty()) {

                    String bufferedString = stringBuilder.toString();
                    Info.setXp(Integer.parseInt(bufferedString.split(";")[0]));
                    Info.setCoins(Integer.parseInt(bufferedString.split(";")[1]));
                    Info.setLevel(Integer.parseInt(bufferedString.split(";")[2]));
                    Info.AddUpgrades(Integer.parseInt(bufferedString.split(";")[3]));
                    Info.AddUpgrades(Integer.parseInt(bufferedString.split(";")[4]));
                    Info.AddUpgrades(Integer.parseInt(bufferedString.split(";")[5]));
                    Info.AddUpgrades(Integer.parseInt(bufferedString.split(";")[6]));
                    Info.AddUpgrades(Integer.parseInt(bufferedString.split(";")[7]));
                    Info.AddUpgrades(Integer.parseInt(bufferedString.split(";")[8]));
                    // Fields 9 through 19, eleven values, fill skillList in order.
                    for (int i = 9; i < 20; i++) {
                        Info.skillList.add(Integer.parseInt(bufferedString.split(";")[i]));
                    }
                    Info.skillPoints = Integer.parseInt(bufferedString.split(";")[20]);
                    Info.lastLoginDate = Integer.parseInt(bufferedString.split(";")[21]);
                    // A 22-field line, the layout without resetVersion, leaves resetVersion at 0.
                    if (bufferedString.split(";").length >= 23) {
                        Info.resetVersion = Integer.parseInt(bufferedString.split(";")[22]);
                    } else {
                        Info.resetVersion = 0;
                    }

                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stays null until the first successful top-scores load.
     */
    public static AnnotatedData<LeaderboardScores> preScore = null;

    public static void PreLoadScore() {
        // Requests the top 10 all-time public scores with forceReload true, so the result is
        // fetched fresh instead of served from cache.
        Task<AnnotatedData<LeaderboardScores>> task = GameActivity.LClient.loadTopScores("CgkIl9jT7MgaEAIQNQ", LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC, 10, true);
        task.addOnSuccessListener(new OnSuccessListener<AnnotatedData<LeaderboardScores>>() {
            @Override
            public void onSuccess(AnnotatedData<LeaderboardScores> leaderboardScoresAnnotatedData) {
                preScore = leaderboardScoresAnnotatedData;
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    /**
     * Stays null until the first successful player-centred load.
     */
    public static AnnotatedData<LeaderboardScores> centeredPreScore = null;

    public static void PreLoadCenteredScore() {
        // Same leaderboard and span as PreLoadScore, but four entries centred on the signed-in
        // player.
        Task<AnnotatedData<LeaderboardScores>> task = GameActivity.LClient.loadPlayerCenteredScores("CgkIl9jT7MgaEAIQNQ", LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC, 4, true);
        task.addOnSuccessListener(new OnSuccessListener<AnnotatedData<LeaderboardScores>>() {
            @Override
            public void onSuccess(AnnotatedData<LeaderboardScores> leaderboardScoresAnnotatedData) {
                centeredPreScore = leaderboardScoresAnnotatedData;
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    public static int skillScore;
    public static boolean gameStarted = false;
    public static boolean rewardAdLoaded = false;
    public static boolean adFinished = false;
    public static int shieldsInGame = 0;
    public static int powerupsInGame = 0;
    public static int doubleBlocksInGame = 0;
    public static boolean watchedAd = false;
    public static String playerName = "";

    public static void PreLoadPlayerName() {
        // A one-entry player-centred query, used only to read the player's display name.
        Task<AnnotatedData<LeaderboardScores>> task = GameActivity.LClient.loadPlayerCenteredScores("CgkIl9jT7MgaEAIQNQ", LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC, 1, true);
        task.addOnSuccessListener(new OnSuccessListener<AnnotatedData<LeaderboardScores>>() {
            @Override
            public void onSuccess(AnnotatedData<LeaderboardScores> leaderboardScoresAnnotatedData) {
                LeaderboardScore score = leaderboardScoresAnnotatedData.get().getScores().get(0);
                // When the first variant reports rank -1, playerName gets a fixed marker string
                // instead of the display name, so callers can tell there is no ranked entry.
                if(leaderboardScoresAnnotatedData.get().getLeaderboard().getVariants().get(0).getPlayerRank() != -1) {
                    playerName = score.getScoreHolderDisplayName();
                }else{
                    playerName = "-1-1-1-1-1";
                }

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    public static double adCounter = 0;
    public static String adType = "";
    public static boolean connected = false;
    public static int currentBackground = 0;
    public static boolean firstStart = true;
    public static void newBackground(){
       // AndEngine's integer random includes both bounds, so this picks one of six values, 0 to 5.
       currentBackground = MathUtils.random(0,5);
    }


    public static int CgkIl9jT7MgaEAIQAg;
    public static int CgkIl9jT7MgaEAIQAw;
    public static int CgkIl9jT7MgaEAIQBA;
    public static int CgkIl9jT7MgaEAIQBQ;
    public static int CgkIl9jT7MgaEAIQBg;
    public static int CgkIl9jT7MgaEAIQBw;
    public static int CgkIl9jT7MgaEAIQCA;
    public static int CgkIl9jT7MgaEAIQCQ;
    public static int CgkIl9jT7MgaEAIQCg;
    public static int CgkIl9jT7MgaEAIQCw;
    public static int CgkIl9jT7MgaEAIQDA;
    public static int CgkIl9jT7MgaEAIQDQ;
    public static int CgkIl9jT7MgaEAIQDg;
    public static int CgkIl9jT7MgaEAIQDw;
    public static int CgkIl9jT7MgaEAIQEA;
    public static int CgkIl9jT7MgaEAIQEQ;
    public static int CgkIl9jT7MgaEAIQEg;
    public static int CgkIl9jT7MgaEAIQEw;
    public static int CgkIl9jT7MgaEAIQFA;
    public static int CgkIl9jT7MgaEAIQFQ;
    public static int CgkIl9jT7MgaEAIQFg;
    public static int CgkIl9jT7MgaEAIQFw;
    public static int CgkIl9jT7MgaEAIQGA;
    public static int CgkIl9jT7MgaEAIQGQ;
    public static int CgkIl9jT7MgaEAIQGg;
    public static int CgkIl9jT7MgaEAIQGw;
    public static int CgkIl9jT7MgaEAIQHA;
    public static int CgkIl9jT7MgaEAIQHQ;
    public static int CgkIl9jT7MgaEAIQHg;
    public static int CgkIl9jT7MgaEAIQHw;
    public static int CgkIl9jT7MgaEAIQIA;
    public static int CgkIl9jT7MgaEAIQIQ;
    public static int CgkIl9jT7MgaEAIQIg;
    public static int CgkIl9jT7MgaEAIQIw;
    public static int CgkIl9jT7MgaEAIQJA;
    public static int CgkIl9jT7MgaEAIQJQ;
    public static int CgkIl9jT7MgaEAIQJg;
    public static int CgkIl9jT7MgaEAIQJw;
    public static int CgkIl9jT7MgaEAIQKA;
    public static int CgkIl9jT7MgaEAIQKQ;
    public static int CgkIl9jT7MgaEAIQKg;
    public static int CgkIl9jT7MgaEAIQKw;
    public static int CgkIl9jT7MgaEAIQLA;
    public static int CgkIl9jT7MgaEAIQLQ;
    public static int CgkIl9jT7MgaEAIQLg;

}
