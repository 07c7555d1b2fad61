/*
 * Splash screen that starts one of two loaders depending on whether LocationInfo already reports a
 * country. With no country, AdSplashLoader loads and a LauncherCacheTask runs after 1000 ms.
 * Otherwise CleanerLoader loads. In both cases initTask is posted on the member handler after 2000
 * ms, and onDestroy can cancel it there.
 */
package com.lorrator.clean.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.analytics.agent.Analytics;
import com.lorrator.clean.apps.ConfigUtils;
import com.lorrator.clean.loader.AdSplashLoader;
import com.lorrator.clean.loader.CleanerLoader;
import com.lorrator.clean.model.LocationInfo;
import com.speed.boost.clean.R;

public class LauncherActivity extends BaseActivity {
    private static final String TAG = LauncherActivity.class.getSimpleName();
    /**
     * Created during field setup on the UI thread, so it posts to the main looper.
     */
    private final Handler handler = new Handler();
    private final Runnable initTask = new LauncherInitTask(this, this);

    /**
     * Navigates to the MainActivity and closes this screen.
     */
    final void navigateToMain() {
        startActivity(new Intent(this,MainActivity.class));
        // Finishing keeps the splash out of the back stack.
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_launcher);
        LocationInfo li = new LocationInfo(this);
        if( ConfigUtils.isEmpty(li.getCountry())){
            AdSplashLoader.getInstance(this).load();
            // Posted on a new Handler, not the member one, so onDestroy does not remove this task.
            new Handler().postDelayed(new LauncherCacheTask(this,this), 1000);
            handler.postDelayed(initTask, 2000);
        }else {
            CleanerLoader.getInstance(this).load();
            handler.postDelayed(initTask, 2000);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash before the init task runs must not open the main screen.
        handler.removeCallbacks(initTask);
    }
    @Override
    public void onResume(){
        super.onResume();
        Analytics.onPageStart(TAG);
        Analytics.onResume(this);
    }
    @Override
    public void onPause(){
        super.onPause();
        Analytics.onPageEnd(TAG);
        Analytics.onPause(this);
    }
}
