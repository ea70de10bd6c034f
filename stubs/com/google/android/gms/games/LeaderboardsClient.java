// Stand-in for Google Play Games services (not served; sign-in and a game's server): the members this game calls.
// Each client is a leaderboard server of its own: per leaderboard id, each player's best score.
// Five other players are listed from the start so that no board is empty; the signed-in player is
// PLAYER.
package com.google.android.gms.games;

import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LeaderboardsClient {
    private static final String PLAYER = "Player";
    private static final String[] OTHER_PLAYERS = {"Anna", "Ben", "Carla", "David", "Emma"};
    private static final long[] OTHER_SCORES = {80, 60, 40, 25, 10};
    private final Map<String, Map<String, Long>> mBestScores = new HashMap<String, Map<String, Long>>();

    public static class LeaderboardScores {
        private final Leaderboard mLeaderboard;
        private final LeaderboardScoreBuffer mScores;

        public LeaderboardScores(final Leaderboard pLeaderboard, final LeaderboardScoreBuffer pScores) {
            this.mLeaderboard = pLeaderboard;
            this.mScores = pScores;
        }

        public Leaderboard getLeaderboard() {
            return this.mLeaderboard;
        }

        public LeaderboardScoreBuffer getScores() {
            return this.mScores;
        }
    }

    public void submitScore(final String pLeaderboardId, final long pScore) {
        // This stub keeps the higher of the old and new score in this client's memory only. The
        // real service stores scores on its server, and a leaderboard there can be set to rank
        // lower scores first.
        scoresOf(pLeaderboardId).merge(PLAYER, pScore, Math::max);
    }

    /**
     * Span, collection and force-reload are ignored in this stub, so every call reads the one
     * in-memory board. The real client loads the requested time span and public or social
     * collection.
     */
    public Task<AnnotatedData<LeaderboardScores>> loadTopScores(final String pLeaderboardId, final int pSpan, final int pLeaderboardCollection, final int pMaxResults, final boolean pForceReload) {
        return Tasks.forResult(new AnnotatedData<LeaderboardScores>(rows(pLeaderboardId, 0, pMaxResults)));
    }

    /** Rows around the player, or the top rows while the player has no score. */
    public Task<AnnotatedData<LeaderboardScores>> loadPlayerCenteredScores(final String pLeaderboardId, final int pSpan, final int pLeaderboardCollection, final int pMaxResults, final boolean pForceReload) {
        final List<String> ranking = ranking(pLeaderboardId);
        final int from = Math.max(0, Math.min(ranking.indexOf(PLAYER) - pMaxResults / 2, ranking.size() - pMaxResults));
        return Tasks.forResult(new AnnotatedData<LeaderboardScores>(rows(pLeaderboardId, from, pMaxResults)));
    }

    public Task<AnnotatedData<LeaderboardScore>> loadCurrentPlayerLeaderboardScore(final String pLeaderboardId, final int pSpan, final int pLeaderboardCollection) {
        final LeaderboardScoreBuffer scores = rows(pLeaderboardId, ranking(pLeaderboardId).indexOf(PLAYER), 1).getScores();
        return Tasks.forResult(new AnnotatedData<LeaderboardScore>(scores.getCount() == 0 ? null : scores.get(0)));
    }

    private Map<String, Long> scoresOf(final String pLeaderboardId) {
        Map<String, Long> scores = mBestScores.get(pLeaderboardId);
        if (scores == null) {
            scores = new LinkedHashMap<String, Long>();
            for (int i = 0; i < OTHER_PLAYERS.length; i++) {
                scores.put(OTHER_PLAYERS[i], OTHER_SCORES[i]);
            }
            mBestScores.put(pLeaderboardId, scores);
        }
        return scores;
    }

    /** Player names, best score first. */
    private List<String> ranking(final String pLeaderboardId) {
        final Map<String, Long> scores = scoresOf(pLeaderboardId);
        final List<String> ranking = new ArrayList<String>(scores.keySet());
        ranking.sort((a, b) -> Long.compare(scores.get(b), scores.get(a)));
        return ranking;
    }

    private LeaderboardScores rows(final String pLeaderboardId, final int pFrom, final int pMaxResults) {
        final Map<String, Long> scores = scoresOf(pLeaderboardId);
        final List<String> ranking = ranking(pLeaderboardId);
        final List<LeaderboardScore> rows = new ArrayList<LeaderboardScore>();
        for (int i = Math.max(0, pFrom); i < ranking.size() && i < pFrom + pMaxResults; i++) {
            rows.add(new LeaderboardScore(i + 1, ranking.get(i), scores.get(ranking.get(i))));
        }
        final int playerIndex = ranking.indexOf(PLAYER);
        return new LeaderboardScores(new Leaderboard(playerIndex < 0 ? -1 : playerIndex + 1), new LeaderboardScoreBuffer(rows));
    }
}
