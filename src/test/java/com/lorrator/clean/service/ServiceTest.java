/*
 * A Robolectric test of CCService's life cycle. Once started, the service posts a foreground
 * notification and loads the labels of installed apps in the background, and it creates its junk
 * scanner. After that it keeps its label map current from package added and removed broadcasts.
 * Destroying the service unregisters it, its scanner and its monitor from the event bus, and it
 * drops its package receiver.
 */
package com.lorrator.clean.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.lorrator.clean.support.Device;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

    @After
    public void tearDown() throws InterruptedException {
        Device.reset();
    }

    @Test
    public void serviceKeepsTheLabelsOfInstalledAppsAndRunsInTheForeground() {
        Device.install("com.example.game", "Game");
        // startCommand passes flags 0 and start id 1, as Android does for the first start.
        ServiceController<CCService> controller = Robolectric.buildService(CCService.class).create().startCommand(0, 1);
        CCService service = controller.get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        // Android takes id 0 as no foreground notification at all
        assertNotEquals(0, shadowOf(service).getLastForegroundNotificationId());
        // The labels and the scanner are ready only after background work, so the test polls for
        // both.
        Device.await(() -> service.labelsLoaded && service.junkScanner != null);
        // The initial load keeps the label in lower case, while the added-package path below keeps
        // "New" as installed.
        assertEquals("game", service.packageLabels.get("com.example.game"));

        Device.install("com.example.new", "New");
        // The package is installed first so that the broadcast handler can find its label. Idling
        // the looper then delivers the broadcast.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.new")));
        ShadowLooper.idleMainLooper();
        assertEquals("New", service.packageLabels.get("com.example.new"));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.game")));
        ShadowLooper.idleMainLooper();
        assertFalse(service.packageLabels.containsKey("com.example.game"));

        // The reference is kept before destroy so that the check below looks at the scanner that
        // was registered.
        com.lorrator.clean.process.ProcessManager scanner = service.junkScanner;
        controller.destroy();
        assertFalse(EventBus.getDefault().isRegistered(scanner));
        assertFalse(EventBus.getDefault().isRegistered(service.monitor));
        assertFalse(EventBus.getDefault().isRegistered(service));
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.new"))));
    }
}
