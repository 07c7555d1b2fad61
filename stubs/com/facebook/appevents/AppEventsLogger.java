// Stand-in for the Facebook SDK's AppEventsLogger (an analytics service, not rebuilt): logs what it is given.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {
    public static void activateApp(Context context) {
        Log.d("AppEventsLogger", "activateApp " + context.getPackageName());
    }
}
