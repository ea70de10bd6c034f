// Stand-in for Google Play Games services (not served; sign-in and a game's server): the members this game calls.
package com.google.android.gms.games;

public class AnnotatedData<T> {
    private final T mData;

    public AnnotatedData(final T pData) {
        this.mData = pData;
    }

    public T get() {
        return this.mData;
    }
}
