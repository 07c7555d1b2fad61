/*
 * Application class that, at process start, publishes itself and the application context in static
 * fields and resets the initialized flag and pendingItems. It then configures Analytics, starts a
 * tracking session, and initializes the Facebook SDK and app events. update later sets initialized
 * to true. postEvent lets any caller broadcast an ApplicationEvent on the default EventBus.
 */
package com.lorrator.clean.activity;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.analytics.agent.Analytics;
import com.analytics.agent.ScenarioType;
import com.applovin.c.n;
import com.lorrator.clean.event.ApplicationEvent;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.tracking.sdk.LogLevel;
import com.tracking.sdk.StatsSession;
import com.tracking.sdk.TrackerConfig;

import java.util.ArrayList;

public class CCApplication extends Application {

    private boolean inBackground;

    /**
     * Set in onCreate, so it is null until the application object has been created.
     */
    public static CCApplication instance;
    /**
     * Reset to false in onCreate and set to true by update.
     */
    public static boolean initialized;
    public static ArrayList pendingItems;
    public static  Context appContext;

    /**
     * Posts a new ApplicationEvent on the default EventBus, where every subscriber registered for
     * that type receives it.
     */
    public static void postEvent(){
        org.greenrobot.eventbus.EventBus.getDefault().post(new ApplicationEvent());
    }

    public CCApplication(){
    }

    private void initAnalytics() {
        // appContext must already be set, which onCreate does before calling this method.
        Analytics.setScenarioType(appContext,ScenarioType.E_UM_NORMAL);
        Analytics.setDebugMode(false);
        Analytics.setCatchExceptions(true);
        // With automatic page tracking off, each activity calls onPageStart and onPageEnd itself.
        Analytics.setAutoPageTracking(false);
    }

    private void initCrashReporting(){
        // Uses the production environment, logs only errors and turns buffering off.
        TrackerConfig stats = new TrackerConfig(this, "YOUR_APP_TOKEN", "production");
        stats.setLogLevel(LogLevel.ERROR);
        stats.setBufferingEnabled(Boolean.valueOf(false));
        StatsSession.start(stats);
    }


    /**
     * Returns firstInstallTime in milliseconds since the epoch, or 0 when the package lookup
     * fails.
     */
    public long getInstallTime(){
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            return packageInfo.firstInstallTime;
        }catch (PackageManager.NameNotFoundException nnfe){
            nnfe.printStackTrace();
            return 0;
        }
    }

    /**
     * Called once pendingItems has been replaced: the statics that onCreate resets are set again.
     */
    public void update() {
        CCApplication.initialized = true;
    }

    public void setInBackground(boolean inBackground) {
        this.inBackground = inBackground;
    }

    public SharedPreferences getPreferences(){
        // Private preferences file shared by every caller of this method.
        return this.getSharedPreferences("com.lorrator.clean.powerclean_preferences", Context.MODE_PRIVATE);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        CCApplication.instance = this;
        // Assigned before initAnalytics, which passes appContext on.
        CCApplication.appContext = this.getApplicationContext();
        CCApplication.initialized = false;
        CCApplication.pendingItems = null;
        initAnalytics();
        initCrashReporting();
        // Initializes the Facebook SDK before AppEventsLogger.activateApp uses it.
        FacebookSdk.sdkInitialize(this.getApplicationContext());
        AppEventsLogger.activateApp(this);
        n.b(CCApplication.appContext);
    }

}
