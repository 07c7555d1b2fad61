package com.lorrator.clean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.lorrator.clean.apps.SettingsHelper;
import com.lorrator.clean.entity.ItemGroup;
import com.lorrator.clean.model.AppItem;
import com.lorrator.clean.support.Device;
import com.speed.boost.clean.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.ProcessMemoryShadow.class)
public class BoostTest {
    private ShadowActivityManager activityManager;

    @After
    public void tearDown() throws InterruptedException {
        Device.reset();
    }

    @Before
    public void setUp() {
        Device.runningApps();
        activityManager = shadowOf(Device.activityManager());
    }

    /** Waits until ProcessManager has stopped the checked apps of the scan. */
    private void awaitBoost() {
        Device.await(() -> activityManager.isPackageForceStopped("com.example.chat")
                && activityManager.isPackageForceStopped("com.example.game"));
    }

    @Test
    public void boostStopsCheckedAppsAndOpensTheResult() {
        MemoryBoostActivity activity = Device.scan(new Intent());
        activity.findViewById(R.id.speedupBoost).performClick();

        Intent result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BoostResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(13.5 * Device.MB, result.getLongExtra("boostResult", 0), 0);
        assertTrue(activity.isFinishing());
        assertEquals(2, CCApplication.pendingItems.size());
        assertTrue(CCApplication.initialized);
        assertEquals(1, SettingsHelper.getBoostCount(activity));
        SharedPreferences preferences = CCApplication.instance.getPreferences();
        assertTrue(preferences.getLong("lasttime_mem_boost", 0) > 0);
        assertEquals(1, preferences.getInt("show_dialog_number", 0));

        awaitBoost();
        assertFalse(activityManager.isPackageForceStopped("com.facebook.katana"));
    }

    @Test
    public void checkedClipboardRowClearsTheClipboardInstead() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "secret"));
        MemoryBoostActivity activity = Device.scan(new Intent());
        activity.findViewById(R.id.speedupBoost).performClick();

        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        for (Object item : CCApplication.pendingItems) {
            assertFalse(((AppItem) item).showClipboardIcon);
        }
        awaitBoost();
    }

    @Test
    public void quickBatteryBoostRunsFromTheScanEndNotTheButton() {
        MemoryBoostActivity activity = Device.scan(new Intent().putExtra("quick_battery_delay_boost", true));
        activity.findViewById(R.id.speedupBoost).performClick();
        assertFalse(activity.isFinishing());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(result.getBooleanExtra("quick_battery_delay_boost", false));
        awaitBoost();
    }

    @Test
    public void otherCommandsStopAProcessWithItsServicesOrAListOfPackages() {
        // a service of another package that runs in the game's process
        Device.install("com.example.game.plugin", "Game");
        Device.service("com.example.game.plugin", 101, 2560);
        Device.scan(new Intent());
        // mode 0 stops the process item of pid 101 and the services in that process alone
        EventBus.getDefault().post(new ItemGroup(101, 0));
        Device.await(() -> activityManager.isPackageForceStopped("com.example.game.plugin"));
        assertTrue(activityManager.isPackageForceStopped("com.example.game"));
        assertFalse(activityManager.isPackageForceStopped("com.example.chat"));

        EventBus.getDefault().post(new ItemGroup(Arrays.asList("com.example.chat"), 3));
        Device.await(() -> activityManager.isPackageForceStopped("com.example.chat"));
        assertFalse(activityManager.isPackageForceStopped("com.facebook.katana"));
    }
}
