package com.lorrator.clean.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.Intent;
import android.os.Debug;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lorrator.clean.activity.MemoryBoostActivity;
import com.lorrator.clean.adapter.ProcessAdapter;
import com.lorrator.clean.model.AppItem;
import com.lorrator.clean.service.CCService;
import com.speed.boost.clean.R;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/**
 * The device side of the tests, played through Robolectric's shadows: memory, installed apps,
 * running processes and services, and the process memory that Robolectric does not shadow.
 */
public final class Device {
    public static final long MB = 1048576L;
    private static final Map<Integer, Integer> pssKb = new HashMap<>();
    private static final List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
    private static final List<ActivityManager.RunningServiceInfo> services = new ArrayList<>();

    /** The host's part: the PSS of each pid that the test set. */
    @Implements(ActivityManager.class)
    public static class ProcessMemoryShadow extends ShadowActivityManager {
        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
            for (int i = 0; i < pids.length; i++) {
                infos[i] = new Debug.MemoryInfo();
                Integer kb = pssKb.get(pids[i]);
                infos[i].otherPss = kb == null ? 0 : kb;
            }
            return infos;
        }
    }

    /** The service that the last scan started, as Android would have. */
    public static CCService service;

    private Device() {
    }

    /**
     * Lets the app's background work end (the event bus's and its own threads), then clears what
     * one test leaves in static state: singletons, the event bus, the device lists. Each test
     * class calls it after each test.
     */
    public static void reset() throws InterruptedException {
        EventBus bus = ReflectionHelpers.getStaticField(EventBus.class, "defaultInstance");
        if (bus != null) {
            ThreadPoolExecutor executor = ReflectionHelpers.getField(bus, "executorService");
            // idle in three polls running, as a task just handed to a worker is not yet counted
            for (int idlePolls = 0; idlePolls < 3; Thread.sleep(20)) {
                idlePolls = executor.getActiveCount() == 0 && executor.getTaskCount() == executor.getCompletedTaskCount() ? idlePolls + 1 : 0;
            }
        }
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().startsWith("com.lorrator.clean") && thread.getKey() != Thread.currentThread()) {
                    thread.getKey().join(5000);
                    break;
                }
            }
        }
        for (String name : new String[]{"com.lorrator.clean.loader.AdSplashLoader", "com.lorrator.clean.loader.CleanerLoader",
                "com.lorrator.clean.process.WhiteListManager", "com.lorrator.clean.process.ProcessManager",
                "com.lorrator.clean.apps.InternalDbManager", "com.applovin.c.n"}) {
            ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(Device.class.getClassLoader(), name), "instance", null);
        }
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        service = null;
        pssKb.clear();
        processes.clear();
        services.clear();
    }

    public static ActivityManager activityManager() {
        return (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
    }

    public static void memory(long totalMb, long availMb) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = totalMb * MB;
        info.availMem = availMb * MB;
        shadowOf(activityManager()).setMemoryInfo(info);
    }

    public static void install(String packageName, String label) {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = packageName;
        packageInfo.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(packageInfo);
    }

    /**
     * 4 GB with 1 GB free; running: Chat (10 MB), Game (2.5 MB and a 1 MB service), Facebook
     * (whitelisted, kept alive), Settings (a system app) and Idle (no memory).
     */
    public static void runningApps() {
        memory(4096, 1024);
        install("com.example.game", "Game");
        install("com.example.chat", "Chat");
        install("com.facebook.katana", "Facebook");
        install("com.android.settings", "Settings");
        install("com.example.idle", "Idle");
        process("com.example.game", 101, 2560);
        process("com.example.chat", 102, 10240);
        process("com.facebook.katana", 104, 5120);
        process("com.android.settings", 105, 8192);
        process("com.example.idle", 106, 0);
        service("com.example.game", 103, 1024);
    }

    /** A running process of the installed package, with its PSS. */
    public static void process(String packageName, int pid, int kb) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(packageName, pid, new String[]{packageName});
        processes.add(info);
        pssKb.put(pid, kb);
        shadowOf(activityManager()).setProcesses(processes);
    }

    public static void service(String packageName, int pid, int kb) {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(packageName, packageName + ".Service");
        info.pid = pid;
        services.add(info);
        pssKb.put(pid, kb);
        shadowOf(activityManager()).setServices(services);
    }

    /**
     * Opens the scan screen with these extras and plays Android's part in starting CCService, then
     * runs until the scan has ended (the flipper shows the size).
     */
    public static MemoryBoostActivity scan(Intent intent) {
        MemoryBoostActivity activity = Robolectric.buildActivity(MemoryBoostActivity.class, intent).setup().get();
        if (service == null) {
            service = Robolectric.buildService(CCService.class).create().startCommand(0, 1).get();
        }
        ViewFlipper flipper = activity.findViewById(R.id.viewFlipper);
        await(() -> flipper.getDisplayedChild() == 1);
        return activity;
    }

    public static List<AppItem> rows(MemoryBoostActivity activity) {
        ListView list = activity.findViewById(R.id.swipProcessList);
        ProcessAdapter adapter = (ProcessAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        List<AppItem> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(adapter.getEntry(i));
        }
        return rows;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** What the stand-ins logged under this tag, a line each. */
    public static String logs(String tag) {
        StringBuilder logged = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            logged.append(item.msg).append('\n');
        }
        return logged.toString();
    }

    /** Runs the main looper until the condition holds, while background threads work. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
