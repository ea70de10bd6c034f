/*
 * Thin wrapper over the Play Games leaderboards client held in GameActivity.LClient, using the
 * same leaderboard id as Info. SubmitScore sends Info.score without waiting for a result.
 * loadScoreOfLeaderBoard requests the current player's all-time public score and attaches an empty
 * success listener. isScoreResultValid checks a legacy load result for OK status and a non-null
 * score.
 */
package com.dj.games.dotblocks;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public class Leaderboard {

    public static void SubmitScore() {
        //Submitting the current score
        GameActivity.LClient.submitScore("CgkIl9jT7MgaEAIQNQ", Info.score);
    }

    public void loadScoreOfLeaderBoard() {
        //Loading the score of the current player in a leaderboard

        Task<AnnotatedData<LeaderboardScore>> task = GameActivity.LClient.loadCurrentPlayerLeaderboardScore("CgkIl9jT7MgaEAIQNQ", LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC);
        // The listener receives the result but does nothing with it, so this call has no effect on
        // game state.
        task.addOnSuccessListener(new OnSuccessListener<AnnotatedData<LeaderboardScore>>() {
            @Override
            public void onSuccess(AnnotatedData<LeaderboardScore> stringAnnotatedData) {
            }
        });

    }

    private boolean isScoreResultValid(Leaderboards.LoadPlayerScoreResult scoreResult) {
        // The null check on scoreResult comes first so that short-circuit evaluation never calls
        // getStatus on null.
        return scoreResult != null && scoreResult.getStatus().getStatusCode() == GamesStatusCodes.STATUS_OK && scoreResult.getScore() != null;
    }
}
