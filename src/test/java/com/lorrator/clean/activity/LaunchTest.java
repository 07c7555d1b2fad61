package com.lorrator.clean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;

import com.github.glomadrian.dashedcircularprogress.DashedCircularProgress;
import com.lorrator.clean.support.Device;
import com.speed.boost.clean.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @After
    public void tearDown() throws InterruptedException {
        Device.reset();
    }

    private static Intent launch() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(launcher.isFinishing());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static int background(MainActivity main, int id) {
        return ((ColorDrawable) main.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void launcherStoresTheCountryAndOpensTheMainScreen() {
        Device.memory(4096, 1024);
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        SharedPreferences config = RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
        assertEquals("{\"country\":\"US\"}", config.getString("location_info", null));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("75", Device.text(main, R.id.memPercent));
        assertEquals("3GB/4GB", Device.text(main, R.id.memInfo));
        assertEquals(main.getResources().getColor(R.color.red_bg), background(main, R.id.ll_title));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        DashedCircularProgress ring = main.findViewById(R.id.memView);
        assertEquals(3072f * Device.MB, (float) ReflectionHelpers.getField(ring, "value"), 1f);
        assertEquals(4096f * Device.MB, (float) ReflectionHelpers.getField(ring, "max"), 1f);

        // with a country known, the next start only loads the cleaner's data
        config.edit().putString("location_info", "{\"country\":\"FR\"}").commit();
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
        assertEquals("{\"country\":\"FR\"}", config.getString("location_info", null));
    }

    @Test
    public void mainScreenRefreshesOpensTheBoostAndReportsItsPages() {
        Device.memory(4096, 2458);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertEquals("39", Device.text(main, R.id.memPercent));
        assertEquals(main.getResources().getColor(R.color.green_bg), background(main, R.id.main_layout));

        // 60 % is already the red theme
        Device.memory(4096, 1638);
        main.findViewById(R.id.memPercent).performClick();
        assertEquals("60", Device.text(main, R.id.memPercent));
        assertEquals(main.getResources().getColor(R.color.red_bg), background(main, R.id.main_layout));

        for (int id : new int[]{R.id.ll_memory_boost, R.id.speedup}) {
            main.findViewById(id).performClick();
            Intent boost = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(MemoryBoostActivity.class.getName(), boost.getComponent().getClassName());
        }

        controller.pause();
        assertTrue(Device.logs("Analytics").contains("pageStart MainActivity\nresume MainActivity\n"));
        assertTrue(Device.logs("Analytics").contains("pageEnd MainActivity\npause MainActivity\n"));
        assertEquals("start production log ERROR buffering false\nresume\npause\n", Device.logs("StatsSession"));
    }
}
