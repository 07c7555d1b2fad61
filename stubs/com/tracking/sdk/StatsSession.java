// Stand-in for the tracking SDK's session (an analytics service, not rebuilt): logs what it is
// given under the tag "StatsSession".
package com.tracking.sdk;

import android.util.Log;

public class StatsSession {
    private static final String TAG = "StatsSession";

    public static void start(TrackerConfig config) {
        Log.d(TAG, "start " + config.environment + " log " + config.logLevel + " buffering " + config.bufferingEnabled);
    }

    public static void onResume() {
        Log.d(TAG, "resume");
    }

    public static void onPause() {
        Log.d(TAG, "pause");
    }
}
