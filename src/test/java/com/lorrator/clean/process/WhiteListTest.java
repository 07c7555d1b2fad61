/*
 * Robolectric tests of WhiteListManager, both through the scan screen and directly against its
 * databases. Tapping a row's check area moves a package between the user whitelist and the removed
 * list, and it also changes the memory total. These writes finish off the main thread, so the
 * tests poll with Device.await. A Tag event posted on the bus adds a package to the removed list,
 * and a later scan reads both lists. The direct test checks that adding the same key twice keeps
 * one row per key and that the lists come back newest first.
 */
package com.lorrator.clean.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.widget.ListView;

import com.lorrator.clean.activity.MemoryBoostActivity;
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

import java.io.File;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.ProcessMemoryShadow.class)
public class WhiteListTest {

    @After
    public void tearDown() throws InterruptedException {
        Device.reset();
    }

    @Before
    public void setUp() {
        Device.runningApps();
    }

    /**
     * Matches a row by its shown name and returns null when the app is not listed.
     */
    private static AppItem row(MemoryBoostActivity activity, String label) {
        for (AppItem item : Device.rows(activity)) {
            if (label.equals(item.getName())) {
                return item;
            }
        }
        return null;
    }

    /** Taps the check area of the row with this label, as the list shows it. */
    private static void tap(MemoryBoostActivity activity, String label) {
        ListView list = activity.findViewById(R.id.swipProcessList);
        // The index comes from the wrapped adapter and is passed to the list's adapter unchanged,
        // which holds only while the list has no header views.
        int position = Device.rows(activity).indexOf(row(activity, label));
        // Builds a fresh row view for that position and clicks its check area, which runs the
        // row's own toggle.
        list.getAdapter().getView(position, null, list).findViewById(R.id.check_layout).performClick();
    }

    @Test
    public void uncheckingWhitelistsAnAppAndCheckingRemovesIt() {
        MemoryBoostActivity activity = Device.scan(new Intent());
        WhiteListManager whiteList = WhiteListManager.getInstance(activity);
        tap(activity, "Game");
        assertFalse(row(activity, "Game").checked);
        // Unchecking Game removes its 3.5 MB from the 13.5 total.
        assertEquals("10", Device.text(activity, R.id.memory_size_text));
        // The whitelist is written in the background, so the test polls instead of reading it at
        // once.
        Device.await(() -> whiteList.getUserWhiteList().contains("com.example.game"));

        tap(activity, "Game");
        // Checking Game again restores the total, and it moves the package from the user whitelist
        // to the removed list.
        assertEquals("13.5", Device.text(activity, R.id.memory_size_text));
        Device.await(() -> whiteList.getRemovedList().contains("com.example.game"));
        assertFalse(whiteList.getUserWhiteList().contains("com.example.game"));

        // a later scan shows a whitelisted app unchecked and a removed system app listed
        tap(activity, "Game");
        Device.await(() -> whiteList.getUserWhiteList().contains("com.example.game"));
        // Settings is a system app, so the first scan does not list it.
        assertNull(row(activity, "Settings"));
        // The package name posted in a Tag is put on the removed list.
        EventBus.getDefault().post(new com.lorrator.clean.entity.Tag("com.android.settings"));
        Device.await(() -> whiteList.getRemovedList().contains("com.android.settings"));
        // Device.scan reuses the CCService that was already started. This new screen reads the
        // updated lists, so Game comes unchecked and Settings is listed and checked.
        MemoryBoostActivity again = Device.scan(new Intent());
        assertFalse(row(again, "Game").checked);
        assertTrue(row(again, "Settings").checked);
    }

    private static int rows(WhiteListManager manager, String where) {
        // The where clause is pasted into the SQL as it stands, so callers pass only fixed text.
        Cursor cursor = manager.whiteDb.rawQuery("select count(*) from junkwhitelist where " + where, null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    @Test
    public void databaseKeepsOneRowPerKeyAndListsNewestFirst() {
        WhiteListManager manager = WhiteListManager.getInstance(RuntimeEnvironment.getApplication());
        assertNotNull(manager.ignoreDb);
        // The ignore database is opened at startup as a file under files/database.
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "database/ignoreliondefdb").exists());

        manager.addPatchWhiteItem("/sdcard/cache");
        manager.addPatchWhiteItem("/sdcard/cache");
        manager.addPackageWhiteItem("/sdcard/game", "com.example.game", "game data");
        manager.addPackageWhiteItem("/sdcard/game", "com.example.game", "game data");
        manager.addPackageIgnoreItem("/sdcard/game", "com.example.game", "ignored");
        // Each pair of identical adds leaves one row. The type 2 and type 3 entries for the same
        // package are both kept because their types differ.
        assertEquals(1, rows(manager, "type=1 and patch='/sdcard/cache'"));
        assertEquals(1, rows(manager, "type=2 and package='com.example.game'"));
        assertEquals(1, rows(manager, "type=3 and package='com.example.game'"));

        manager.addUserWhite("com.example.a");
        manager.addUserWhite("com.example.b");
        manager.addRemovedPackage("com.example.c");
        manager.addRemovedPackage("com.facebook.katana");
        // The user whitelist is returned newest first.
        assertEquals(Arrays.asList("com.example.b", "com.example.a"), manager.getUserWhiteList());
        assertEquals(Arrays.asList("com.facebook.katana", "com.example.c"), manager.getRemovedList());
        List all = manager.getAllWhitePackages();
        // The combined list also contains packages that this test never added, such as
        // com.android.mms and org.hola.
        assertTrue(all.containsAll(Arrays.asList("com.example.a", "com.android.mms", "org.hola")));
        // A package on the removed list is left out of the combined list.
        assertFalse(all.contains("com.facebook.katana"));
    }
}
