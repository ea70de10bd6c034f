// Stand-in for Google Play Games services (not served; sign-in and a game's server): the members this game calls.
// Sign-in always succeeds, as the one local player of LeaderboardsClient.
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GamesSignInClient {
    public Task<Void> signIn() {
        return Tasks.forResult(null);
    }
}
