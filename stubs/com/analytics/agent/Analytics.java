// Stand-in for the analytics SDK (an analytics service, not rebuilt): logs what it is given
// under the tag "Analytics".
package com.analytics.agent;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class Analytics {
    private static final String TAG = "Analytics";

    public static void setScenarioType(Context context, ScenarioType type) {
        Log.d(TAG, "scenario " + type);
    }

    public static void setDebugMode(boolean debug) {
        Log.d(TAG, "debug " + debug);
    }

    public static void setCatchExceptions(boolean catchExceptions) {
        Log.d(TAG, "catchExceptions " + catchExceptions);
    }

    public static void setAutoPageTracking(boolean autoPageTracking) {
        Log.d(TAG, "autoPageTracking " + autoPageTracking);
    }

    public static void onPageStart(String page) {
        Log.d(TAG, "pageStart " + page);
    }

    public static void onPageEnd(String page) {
        Log.d(TAG, "pageEnd " + page);
    }

    public static void onResume(Context context) {
        Log.d(TAG, "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "pause " + context.getClass().getSimpleName());
    }

    public static void onEvent(Context context, String event, Map params) {
        Log.d(TAG, "event " + event + " " + params);
    }
}
