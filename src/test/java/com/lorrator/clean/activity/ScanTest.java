/*
 * Robolectric tests of the memory scan screen, run against the fixture that Device.runningApps
 * sets up before each test. Device.scan opens MemoryBoostActivity, starts CCService once, and
 * waits until the flipper shows the result. The tests then read the rows from the list's wrapped
 * adapter. They cover how processes and services are merged, filtered, sorted and totalled; the
 * RAM bar and its colour; the event-bus messages that add or clear rows; and where leaving the
 * screen goes. The ProcessMemoryShadow supplies per-pid PSS values, which Robolectric's own
 * ActivityManager shadow does not give.
 */
package com.lorrator.clean.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lorrator.clean.apps.AppConstants;
import com.lorrator.clean.entity.IntHolder;
import com.lorrator.clean.entity.TextValue;
import com.lorrator.clean.model.AppItem;
import com.lorrator.clean.model.StateConstants;
import com.lorrator.clean.support.Device;
import com.lorrator.clean.view.JunkProgressBar;
import com.speed.boost.clean.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.ProcessMemoryShadow.class)
public class ScanTest {

    @After
    public void tearDown() throws InterruptedException {
        Device.reset();
    }

    @Before
    public void setUp() {
        // Sets up 4 GB of RAM with 1 GB free, plus five running packages and one service.
        Device.runningApps();
    }

    @Test
    public void scanListsMergesSortsAndTotalsRunningApps() {
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", "copied text"));
        MemoryBoostActivity activity = Device.scan(new Intent());

        List<AppItem> rows = Device.rows(activity);
        // The four rows are the clipboard, Chat, Game and Facebook; Settings and Idle are left
        // out.
        assertEquals(4, rows.size());
        assertTrue(rows.get(0).showClipboardIcon);
        assertEquals("copied text", rows.get(0).subtitle);
        // checked rows first, largest first; the game's process and service are one row
        assertEquals("Chat", rows.get(1).getName());
        // Chat's PSS is 10240 KB, which is 10.0 MB.
        assertEquals("10.0MB", rows.get(1).getLabel());
        assertEquals("Game", rows.get(2).getName());
        assertEquals("3.5MB", rows.get(2).getLabel());
        // Game's process (2560 KB) and its service (1024 KB) add up to 3584 KB, which is 3.5 MB,
        // and 3584 × 1024 = 3670016 bytes.
        assertEquals(3670016L, rows.get(2).getMemorySize());
        // a whitelisted keep-alive app comes unchecked in gray; the system app and the idle one are left out
        AppItem facebook = rows.get(3);
        assertEquals("Facebook", facebook.getName());
        assertFalse(facebook.checked);
        assertEquals(StateConstants.STATE_IDLE, facebook.flags);
        assertEquals(activity.getResources().getColor(R.color.gray), facebook.getTextColor());

        // Only checked rows count toward the total: 10 + 3.5 = 13.5. Facebook's 5 MB is not
        // included.
        assertEquals("13.5", Device.text(activity, R.id.memory_size_text));
        assertEquals("MB", Device.text(activity, R.id.unit));
        JunkProgressBar bar = activity.findViewById(R.id.memory_used_progress);
        assertEquals(100, bar.getProgress());
        // Used memory is 4096 − 1024 = 3072 MB, shown as 3GB out of 4GB.
        assertEquals("3GB / 4GB", Device.text(activity, R.id.memory_progress_hint));

        // the percent counts up to 75 and colours the bar from the gradient
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        // 3072 / 4096 of the memory is in use, which is 75%.
        assertEquals("75%", Device.text(activity, R.id.iv_ramPercentage));
        assertArrayEquals(AppConstants.gradientColors[90], bar.getProgressColor());
    }

    /**
     * A parent's layout pass that moves the list down without measuring it again, as when a view
     * above it grows. The list lays its rows out anew, and throws where its adapter changed
     * without telling it.
     */
    private static void moveDown(ListView list) {
        // Top and bottom both move by 10, so the size stays the same and only the position
        // changes.
        list.layout(list.getLeft(), list.getTop() + 10, list.getRight(), list.getBottom() + 10);
    }

    @Test
    public void listEventsAddAClipboardRowOrEmptyTheShownList() {
        MemoryBoostActivity activity = Device.scan(new Intent());
        ListView list = activity.findViewById(R.id.swipProcessList);
        // Gives the list a real size and a first layout, so that later layout passes rebuild the
        // visible rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        TextValue clipboard = new TextValue();
        // Sets the private text field by reflection. The posted event then appends a clipboard row
        // after the three scanned rows, since this test sets no clip beforehand.
        ReflectionHelpers.setField(clipboard, "text", "copied text");
        EventBus.getDefault().post(clipboard);
        // If the adapter had changed without notifying the list, this layout pass would throw.
        moveDown(list);
        assertTrue(Device.rows(activity).get(3).showClipboardIcon);

        // Posting this event empties the shown list.
        EventBus.getDefault().post(new IntHolder(1));
        moveDown(list);
        // the footer alone
        assertEquals(1, list.getCount());
    }

    @Test
    public void displayColoursScaleThePositionOntoTheGradient() {
        // The colour table entry is picked from the two arguments, and the first case gives a
        // fixed colour outside the table.
        assertArrayEquals(new int[]{60, 130, 220}, MemoryBoostActivity.getProgressColors(39, 38));
        assertArrayEquals(AppConstants.gradientColors[59], MemoryBoostActivity.getProgressColors(50, 49));
        assertArrayEquals(AppConstants.gradientColors[89], MemoryBoostActivity.getProgressColors(89, 88));
        assertArrayEquals(AppConstants.gradientColors[120], MemoryBoostActivity.getProgressColors(100, 100));
    }

    @Test
    public void leavingStopsTheScanAndReturnsToMainUnlessOpenedFromDeviceInfo() {
        MemoryBoostActivity activity = Device.scan(new Intent());
        // Tapping the title leaves the screen in the same way as going back.
        activity.findViewById(R.id.ll_title).performClick();
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // CLEAR_TOP is the only flag set on the intent.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags());
        assertTrue(activity.isFinishing());

        MemoryBoostActivity fromDeviceInfo = Device.scan(new Intent().putExtra("fromDeviceInfo", 1));
        fromDeviceInfo.onBackPressed();
        // The MainActivity intent was already taken off the queue above, so null here means this
        // second exit started nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(fromDeviceInfo.isFinishing());
    }
}
