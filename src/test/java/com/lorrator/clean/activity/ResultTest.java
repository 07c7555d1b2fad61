/*
 * Robolectric tests of the screens shown after a boost. The result screen reads
 * CCApplication.pendingItems and the byte count in its intent, flies one icon per item, counts the
 * size down to 0KB, then starts BoostFinishActivity with the size and finishes. The finish screen
 * holds panels for three ad networks and shows at most one of them; a later delivery replaces the
 * shown panel only if its network ranks earlier in a fixed order. Static state lives in Device and
 * the app's singletons, so each test ends with Device.reset().
 */
package com.lorrator.clean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.b.a_2;
import com.applovin.c.n;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdView;
import com.lorrator.clean.model.AppItem;
import com.lorrator.clean.support.Device;
import com.lorrator.clean.view.BezierFlowerView;
import com.speed.boost.clean.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {

    @After
    public void tearDown() throws InterruptedException {
        // Clears the singletons, the event bus and the device lists so that the next test builds
        // its own.
        Device.reset();
    }

    /**
     * setup() runs the activity through create, start and resume, and the "size" extra is the text
     * the finish screen shows.
     */
    private static BoostFinishActivity finishScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BoostFinishActivity.class).putExtra("size", "13MB");
        return Robolectric.buildActivity(BoostFinishActivity.class, intent).setup().get();
    }

    private static int visibility(BoostFinishActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void resultFliesTheIconsCountsDownAndOpensTheFinishScreen() {
        Device.install("com.example.game", "Game");
        // Gives the game package an icon that the result screen can draw as a flying icon.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setApplicationIcon("com.example.game", new ColorDrawable(0xFF00FF00));
        AppItem game = new AppItem();
        game.packageName = "com.example.game";
        AppItem clipboard = new AppItem();
        // This item has no package name and is flown as the clipboard icon instead.
        clipboard.showClipboardIcon = true;
        // The result screen takes its items from this static list, so the two items added here
        // become the two flying children counted below.
        CCApplication.pendingItems = new ArrayList();
        CCApplication.pendingItems.add(game);
        CCApplication.pendingItems.add(clipboard);
        // 13 × 1048576 = 13631488 bytes, which the screen formats as "13MB".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BoostResultActivity.class).putExtra("boostResult", 13L * Device.MB);
        BoostResultActivity result = Robolectric.buildActivity(BoostResultActivity.class, intent).setup().get();
        assertEquals("13MB", Device.text(result, R.id.tv_cleanresult));

        BezierFlowerView flowers = result.findViewById(R.id.view_falldownicons);
        // By 2.1 s both icons are in the flower view. After six more seconds they have left it and
        // the counter has reached 0KB.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        assertEquals(2, flowers.getChildCount());
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(0, flowers.getChildCount());
        assertEquals("0KB", Device.text(result, R.id.tv_cleanresult));
        // This returns the intent that the result screen started, which carries the size on to the
        // finish screen.
        Intent finish = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BoostFinishActivity.class.getName(), finish.getComponent().getClassName());
        assertEquals("13MB", finish.getStringExtra("size"));
        assertTrue(result.isFinishing());
    }

    @Test
    public void finishScreenShowsNoAdWhenEveryNetworkHasNoFill() {
        BoostFinishActivity activity = finishScreen();
        assertEquals("13MB", Device.text(activity, R.id.laji));
        assertEquals(View.GONE, visibility(activity, R.id.ll_fb_ads));
        assertEquals(View.GONE, visibility(activity, R.id.fl_admob));
        assertEquals(View.GONE, visibility(activity, R.id.ll_applovinad));
        // Each failed network logs its own error-count event under the Analytics tag.
        String logged = Device.logs("Analytics");
        assertTrue(logged.contains("boostfinish_fb_native_error_count"));
        assertTrue(logged.contains("boostfinish_admob_bigbanner_error_count"));
        assertTrue(logged.contains("boostfinish_applovin_native_error_count"));
        // the banner is the screen's width in dp less 20, at 159:320 plus 30
        AdView banner = (AdView) ((FrameLayout) activity.findViewById(R.id.fl_admob)).getChildAt(0);
        // A width of 300 implies a 320dp screen: 320 − 20 = 300, and 300 × 159 / 320 = 149 when
        // truncated, plus 30 gives the height of 179.
        assertEquals(300, banner.getAdSize().getWidth());
        assertEquals(179, banner.getAdSize().getHeight());

        activity.findViewById(R.id.imgReturn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstDeliveredAdShowsAndLaterOnesSwitchOnlyWhenEarlierInTheOrder() {
        BoostFinishActivity activity = finishScreen();
        // A single native ad titled "Puzzle" arrives first, so its panel shows even though its
        // network ranks last.
        n.c(activity).deliver(Collections.singletonList(new a_2("Puzzle", "A game", "Install", "http://localhost/icon.png", 4.5f, "zone")));
        // Runs any work that the delivery posted to the main thread before the panels are checked.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, visibility(activity, R.id.ll_applovinad));
        assertEquals("Puzzle", Device.text(activity, R.id.appTitleTextView));
        assertEquals(View.GONE, visibility(activity, R.id.ll_fb_ads));

        // facebook comes before applovin in the order, so it takes over
        NativeAd facebook = ReflectionHelpers.getField(activity, "facebookNativeAd");
        // The panels switch as soon as deliver returns, so no looper idling is needed here.
        facebook.deliver("News", "Read more", "Open", new NativeAd.Image(1200, 628));
        assertEquals(View.VISIBLE, visibility(activity, R.id.ll_fb_ads));
        assertEquals("News", Device.text(activity, R.id.nativeAdTitle));
        assertEquals(View.GONE, visibility(activity, R.id.ll_applovinad));

        // admob comes after facebook, so nothing changes
        ((AdView) ((FrameLayout) activity.findViewById(R.id.fl_admob)).getChildAt(0)).deliver();
        assertEquals(View.GONE, visibility(activity, R.id.fl_admob));
        assertEquals(View.VISIBLE, visibility(activity, R.id.ll_fb_ads));
    }
}
