// Stand-in for Google Play Games services (not served; sign-in and a game's server): the members this game calls.
package com.google.android.gms.games;

public final class GamesStatusCodes {
    public static final int STATUS_OK = 0;
}
