// Stand-in for Google Play Games services (not served; sign-in and a game's server): the members this game calls.
package com.google.android.gms.games;

import android.app.Activity;

/** One leaderboard server and one achievement record for the process, as for one signed-in player. */
public final class PlayGames {
    private static final LeaderboardsClient LEADERBOARDS_CLIENT = new LeaderboardsClient();
    private static final AchievementsClient ACHIEVEMENTS_CLIENT = new AchievementsClient();

    public static GamesSignInClient getGamesSignInClient(final Activity pActivity) {
        return new GamesSignInClient();
    }

    public static LeaderboardsClient getLeaderboardsClient(final Activity pActivity) {
        return LEADERBOARDS_CLIENT;
    }

    public static AchievementsClient getAchievementsClient(final Activity pActivity) {
        return ACHIEVEMENTS_CLIENT;
    }
}
