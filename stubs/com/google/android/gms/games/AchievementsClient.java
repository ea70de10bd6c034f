// Stand-in for Google Play Games services (not served; sign-in and a game's server): the members this game calls.
// Keeps each achievement's steps and unlocks.
package com.google.android.gms.games;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AchievementsClient {
    public final Map<String, Integer> mSteps = new HashMap<String, Integer>();
    public final Set<String> mUnlocked = new HashSet<String>();

    public void unlock(final String pAchievementId) {
        mUnlocked.add(pAchievementId);
    }

    public void increment(final String pAchievementId, final int pNumSteps) {
        mSteps.merge(pAchievementId, pNumSteps, Integer::sum);
    }
}
