package com.lorrator.clean;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;

import com.lorrator.clean.activity.LauncherActivity;
import com.lorrator.clean.activity.MainActivity;
import com.lorrator.clean.support.Device;
import com.speed.boost.clean.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app as a user would, under Robolectric: the launcher, then the main screen that it
 * opens. The device's memory in MB comes from -Dtotal and -Davail (README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        Device.memory(Long.getLong("total", 4096), Long.getLong("avail", 1024));
        Robolectric.buildActivity(LauncherActivity.class).setup();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("LauncherActivity opened " + next.getComponent().getShortClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        int title = ((ColorDrawable) main.findViewById(R.id.ll_title).getBackground()).getColor();
        System.out.println("Memory used: " + Device.text(main, R.id.memPercent) + "%");
        System.out.println("Used/total: " + Device.text(main, R.id.memInfo));
        System.out.println("Theme: " + (title == main.getResources().getColor(R.color.red_bg) ? "red" : "green"));
    }
}
