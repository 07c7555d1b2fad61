package com.lorrator.clean.apps;

import java.util.HashSet;

final class ProtectedAppSet
    extends HashSet
{

    /**
     * Clocks and music players, which stop ringing or playing when killed. Matching is exact.
     */
    ProtectedAppSet()
    {
        add("com.android.deskclock");
        add("com.google.android.deskclock");
        add("com.sec.android.app.clockpackage");
        add("com.android.music");
        add("com.google.android.music");
        add("com.spotify.music");
    }
}
