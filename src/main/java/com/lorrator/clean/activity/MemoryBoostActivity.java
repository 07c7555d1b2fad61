/*
 * Scans running processes into a checkable list driven by EventBus events and, on boost, hands the
 * checked entries to BoostResultActivity. onStart starts MemoryBoostServiceTask on a new thread,
 * and each PointHolder event becomes an AppItem that is merged by package into collectedItems.
 * displayList, the adapter's backing list, is resynced from collectedItems in batches. Point
 * events move the progress bar, and an IntHolder of 2 ends the scan: it sorts the rows, moves
 * checked ones first, totals their sizes, sets scanFinished and may put a clipboard row on top.
 * finishBoost acts only after that, storing the checked rows in CCApplication.pendingItems before
 * launching the result screen.
 */
package com.lorrator.clean.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lorrator.clean.adapter.ProcessAdapter;
import com.lorrator.clean.apps.ActivityTransitions;
import com.lorrator.clean.apps.AppConstants;
import com.lorrator.clean.apps.AppProcessManager;
import com.lorrator.clean.apps.FlipDirection;
import com.lorrator.clean.apps.FlipTransitions;
import com.lorrator.clean.apps.FormatUtils;
import com.lorrator.clean.apps.ItemComparator;
import com.lorrator.clean.apps.ListRefresher;
import com.lorrator.clean.apps.MemoryInfo;
import com.lorrator.clean.apps.SettingsHelper;
import com.lorrator.clean.event.ResponseEvent;
import com.lorrator.clean.entity.IntHolder;
import com.lorrator.clean.entity.ItemGroup;
import com.lorrator.clean.entity.Point;
import com.lorrator.clean.entity.PointHolder;
import com.lorrator.clean.entity.Preference;
import com.lorrator.clean.event.StopScanEvent;
import com.lorrator.clean.entity.Tag;
import com.lorrator.clean.entity.TextValue;
import com.lorrator.clean.model.AppInfo;
import com.lorrator.clean.model.AppItem;
import com.lorrator.clean.model.LocationInfo;
import com.lorrator.clean.model.StateConstants;
import com.lorrator.clean.service.CCService;
import com.lorrator.clean.view.JunkProgressBar;
import com.lorrator.clean.view.ListPopupMenu;
import com.speed.boost.clean.R;
import com.analytics.agent.Analytics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemoryBoostActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Page name passed to Analytics.onPageStart and onPageEnd.
     */
    private static final String TAG = MemoryBoostActivity.class.getSimpleName();

    private ListView processList;
    private ProcessAdapter adapter;

    private ArrayList displayList = null; // shown in the list
    private ArrayList collectedItems = null; // everything scanned

    /**
     * Counts new, unmerged items since the last resync. With batchSize 7 the first resync comes on
     * the 8th new item, because the counter reaches 7 only after seven increments. After that it
     * comes on every 7th item (15th, 22nd), because the counter is reset to 0 and then incremented
     * to 1 in the same event.
     */
    private int batchCount = 0;
    private int batchSize = 7;
    /**
     * Set in onDestroy and cleared again in onStart.
     */
    boolean destroyed = false;
    boolean sorted = false;
    /**
     * Set only when the IntHolder value 2 arrives; until then finishBoost does nothing and Point
     * events still move the progress bar.
     */
    private boolean scanFinished = false;
    /**
     * Set by ResponseEvent on an EventBus background thread and reset in onStart.
     */
    boolean asyncEventSeen = false;

    /**
     * totalBytes is the summed memory size of the checked rows; totalSize is the same value as an
     * int for updateMemorySize.
     */
    private int totalSize = 0;
    private long totalBytes = 0;

    private AppInfo processInfo = null;
    /**
     * Last IntHolder value: 1 empties the visible list, 2 finalizes the scan, and any other value
     * is only stored.
     */
    private int resultMode = 0;
    private Boolean hasProcessEvent = false;

    private Intent serviceIntent;
    private Drawable defaultIcon;
    private PackageManager packageManager;
    private LayoutInflater inflater;
    private View memoryView;
    public int screenWidth;

    private ListPopupMenu taskMenu;

    private ImageView boostButton;
    private TextView memoryHintText;
    JunkProgressBar progressBar;

    private SharedPreferences preferences;
    private CCApplication app;
    private AppProcessManager processFilter;

    private ViewFlipper viewFlipper;
    private TextView runningCountText;
    TextView percentageText;
    TextView loadingText;
    private LinearLayout titleLayout;

    /**
     * removeStoppedItems does work only while needsRefresh or autoRestart is true; both start out
     * false in onCreate.
     */
    private boolean needsRefresh = false;

    private boolean autoRestart = false;

    /**
     * Used-memory percentage, 0 to 100, set by refreshMemoryStats.
     */
    int memoryPercent = 0;

    /**
     * List footer, kept invisible until the scan is finalized.
     */
    private View footerView = null;

    private CCApplication application = null;

    /**
     * Both are copied from intent extras and forwarded to BoostResultActivity; a fromDeviceInfo of
     * 1 also makes onReturn finish without opening MainActivity.
     */
    private int fromDeviceInfo = 0;
    private int fromWarning = 0;
    private LocationInfo countryProvider;
    /**
     * Comes from the quick_battery_delay_boost extra. When true the boost button is ignored and,
     * once the scan finishes, MemoryBoostScanTask is scheduled 500 ms later.
     */
    private boolean quickBatteryDelay = false;


    /**
     * Folds newItem into an entry already collected for the same packageName and returns true; on
     * false the caller must add it. Sizes are summed in getMemorySize() and the label is rebuilt from
     * the sum.
     */
    private boolean mergeIntoExisting(AppItem newItem) {
        // Linear scan, so each merge costs O(n) in the number of collected items; only
        // collectedItems is searched, not displayList.
        Iterator iterator = collectedItems.iterator();
        while (iterator.hasNext()) {
            AppItem existing = (AppItem) iterator.next();
            if (existing.packageName.equals(newItem.packageName)) {
                existing.setMemorySize(existing.getMemorySize() + newItem.getMemorySize());
                float totalMemory = existing.getMemorySize();
                // Sizes above 1048500 bytes get an MB label with two decimals, e.g. 2097152 bytes:
                // 2097152/1048576 = 2.0, /0.01 = 200, rounded 200, times 0.01 gives "2.0MB".
                // Exactly 1048500 stays in KB: 1048500/1024 = 1023.926, then 102392.6 rounds to
                // 102393, giving "1023.93KB".
                if (totalMemory > 1048500) {
                    existing.setLabel("" + (float) ((float) Math.round(totalMemory / 1048576.0 / 0.01) * 0.01) + "MB");
                } else {
                    existing.setLabel("" + (float) ((float) Math.round(totalMemory / 1024.0 / 0.01) * 0.01) + "KB");
                }
                return true;
            }
        }
        return false;
    }


    /**
     * Maps position within total to an RGB triple from AppConstants.gradientColors. Below 40 the
     * colour is fixed at (60, 130, 220); otherwise the row index is round(position * N / total),
     * with N 60, 90 or 120 by range, e.g. total 50 and position 25 give round(25 * 1.2) = row 30.
     * position is expected in 0..total, so the largest index is N and the table needs N + 1 rows;
     * the below-40 branch also keeps a total of 0 from being divided by.
     */
    public static int[] getProgressColors(int total, int position) {
        int red = 60;
        int green = 130;
        int blue = 220;
        if (total < 40) {
            red = 60;
            green = 130;
            blue = 220;
        } else if (total < 60) {
            float scaleFactor = 60f / total;
            red = AppConstants.gradientColors[Math.round(position * scaleFactor)][0];
            green = AppConstants.gradientColors[Math.round(position * scaleFactor)][1];
            blue = AppConstants.gradientColors[Math.round(position * scaleFactor)][2];
        } else if (total < 90) {
            float scaleFactor = 90f / total;
            red = AppConstants.gradientColors[Math.round(position * scaleFactor)][0];
            green = AppConstants.gradientColors[Math.round(position * scaleFactor)][1];
            blue = AppConstants.gradientColors[Math.round(position * scaleFactor)][2];
        } else {
            float scaleFactor = 120f / total;
            red = AppConstants.gradientColors[Math.round(position * scaleFactor)][0];
            green = AppConstants.gradientColors[Math.round(position * scaleFactor)][1];
            blue = AppConstants.gradientColors[Math.round(position * scaleFactor)][2];
        }
        return new int[]{red, green, blue};
    }



    final void finishBoost() {
        // Until the IntHolder value 2 sets scanFinished this does nothing, so an early tap on the
        // boost button has no effect.
        if (scanFinished) {
            ArrayList itemsForResult = new ArrayList();
            for (int idx = 0; idx < this.displayList.size(); idx++) {
                if (((AppItem) this.displayList.get(idx)).checked) {
                    // A checked clipboard row clears the system clipboard instead of going into
                    // the result list.
                    if (((AppItem) this.displayList.get(idx)).showClipboardIcon) {
                        clearClipboard();
                    } else {
                        itemsForResult.add((AppItem) this.displayList.get(idx));
                    }
                }
            }
            // pendingItems is a static list shared through CCApplication; it is created once and
            // afterwards cleared and refilled, so it holds only this boost's checked rows.
            if (CCApplication.pendingItems == null) {
                CCApplication.pendingItems = new ArrayList();
            } else {
                CCApplication.pendingItems.clear();
            }
            CCApplication.pendingItems.addAll(itemsForResult);
            CCApplication.instance.update();
            Locale locale = getResources().getConfiguration().locale;
            // The boost counter grows by one per boost only when it is enabled and the locale
            // language code is not "in".
            if (SettingsHelper.isBoostCountEnabled(this) && !locale.getLanguage().equals("in")) {
                int currentCount = SettingsHelper.getBoostCount(this);
                SettingsHelper.setBoostCount(this, currentCount + 1);
            }
            // commit writes synchronously, so both preference values are stored before the result
            // screen starts.
            SharedPreferences.Editor editor = this.application.getPreferences().edit();
            editor.putLong("lasttime_mem_boost", System.currentTimeMillis());
            editor.commit();
            SharedPreferences prefs = this.application.getPreferences();
            prefs.edit().putInt("show_dialog_number", prefs.getInt("show_dialog_number", 0) + 1).commit();
            Intent intent = new Intent(this, BoostResultActivity.class);
            intent.putExtra("result_mode", 1);
            // Carries totalBytes from the latest recalculateTotal call; the clipboard row inserted
            // after that call is not included.
            intent.putExtra("boostResult", this.totalBytes);
            intent.putExtra("fromDeviceInfo", this.fromDeviceInfo);
            intent.putExtra("fromWarning", this.fromWarning);
            intent.putExtra("quick_battery_delay_boost", this.quickBatteryDelay);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            ActivityTransitions.launch(this, this.boostButton, intent);
            // The same checked rows are posted with 1 after the result screen is launched, and
            // then this activity finishes.
            EventBus.getDefault().post(new ItemGroup(itemsForResult, 1));
            finish();
        }
    }

    final void updateCountText() {
        if (this.displayList != null) {
            this.runningCountText.setText("" + this.displayList.size());
        }
    }


    private synchronized void removeStoppedItems() {
        // Does nothing unless displayList exists and needsRefresh or autoRestart is set; it is
        // synchronized on the activity, so two callers cannot walk the list at once.
        if (displayList != null && (needsRefresh || autoRestart)) {
            Iterator iterator = displayList.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                AppItem item = (AppItem) iterator.next();
                // A row is dropped only when AppProcessManager reports neither a running process
                // nor a running service for its package; each drop posts an ItemGroup with the
                // row's type and 0.
                if (!processFilter.isPackageRunning(item.packageName) && !processFilter.isServiceRunning(item.packageName)) {
                    EventBus.getDefault().post(new ItemGroup(item.getType(), 0));
                    // Removing through the iterator keeps the loop valid; calling
                    // displayList.remove here would make the next iterator.next() throw
                    // ConcurrentModificationException.
                    iterator.remove();
                    adapter.notifyDataSetChanged();
                    try {
                        // Any exception in this extra handling is swallowed so the loop keeps
                        // going. autoRestart is cleared on the first dropped row when the activity
                        // came from the restart notification.
                        if (getIntent().hasExtra("fromRestartServiceNotify")) {
                            String pkg = getIntent().getStringExtra("auto_pkg");
                            if (!TextUtils.isEmpty(pkg) && pkg.equals(item.packageName)) {
                                // The restart banner is hidden only when the dropped row is the
                                // package named in auto_pkg.
                                findViewById(R.id.ll_restartPro).setVisibility(View.GONE);
                            }
                            autoRestart = false;
                        }
                    } catch (Exception e) {
                    }
                }
            }
            // Runs once after the loop, and then needsRefresh is cleared.
            new ListRefresher().refresh(this.processList);
            needsRefresh = false;
        }
    }

    @SuppressLint({"NewApi"})
    private String readClipboardText() {
        String clipboardContent = "";
        try {
            // API 11 and up use android.content.ClipboardManager and older releases use the
            // android.text one; any failure leaves the result empty.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                if (clipboardManager != null && clipboardManager.hasText()) {
                    clipboardContent = String.valueOf(clipboardManager.getText());
                }
            } else {
                android.text.ClipboardManager textClipboard = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                if (textClipboard != null && textClipboard.hasText()) {
                    clipboardContent = String.valueOf(textClipboard.getText());
                }
            }
            if (clipboardContent == null) {
                clipboardContent = "";
            }
        } catch (Exception e) {
        }
        // Returns the trimmed text, or an empty string when the clipboard is empty or unreadable.
        return clipboardContent.trim();
    }


    private void refreshMemoryStats() {
        // Used share of RAM rounded to a whole percent, e.g. a total of 4000 MB with 1000 MB
        // available gives 3000 / 4000 = 0.75, so 75.
        this.memoryPercent = (int) Math.round((float) (MemoryInfo.getTotalMemory() - MemoryInfo.getAvailableMemory(this)) / MemoryInfo.getTotalMemory() * 1.0d * 100.0d);
        this.memoryHintText.setText(FormatUtils.formatSize(MemoryInfo.getTotalMemory() - MemoryInfo.getAvailableMemory(this)) + " / " + FormatUtils.formatSize(MemoryInfo.getTotalMemory()));
        this.progressBar.setTotalProgress(this.memoryPercent);
        // MemoryBoostColorTask is posted to the main looper, so it runs after this method returns,
        // once memoryPercent and the views above are set.
        new Handler(Looper.getMainLooper()).post(new MemoryBoostColorTask(this));
    }


    public Drawable getAppIcon(String packageName) {
        Drawable icon = null;
        // A null or empty name, a failed lookup and an OutOfMemoryError all fall back to
        // defaultIcon.
        if (TextUtils.isEmpty(packageName)) {
            return this.defaultIcon;
        }
        try {
            icon = this.packageManager.getApplicationIcon(packageName);
        } catch (Exception e) {
        } catch (OutOfMemoryError e2) {
            e2.printStackTrace();
            icon = null;
        }
        if (icon == null) {
            icon = this.defaultIcon;
        }
        return icon;
    }


    /**
     * Stable partition: the two passes keep the existing order inside each group, e.g. [A checked,
     * B, C checked] becomes [A, C, B]. After the sort in the IntHolder handler, the comparator
     * order therefore survives within each group.
     */
    public void moveCheckedFirst() {
        Collection items = new ArrayList();
        for (AppItem each : (ArrayList<AppItem>)displayList) {
            if (each.checked) {
                items.add(each);
            }
        }
        for (AppItem each : (ArrayList<AppItem>)displayList) {
            if (!each.checked) {
                items.add(each);
            }
        }
        displayList.clear();
        displayList.addAll(items);
        adapter.notifyDataSetChanged();
    }

    protected void updateMemorySize(int resultBytesSize) {
        TextView memoryUnit = (TextView) memoryView.findViewById(R.id.unit);
        // sizeUnit code 2 means MB and code 3 means GB; any other code shows KB.
        switch (FormatUtils.sizeUnit(resultBytesSize)) {
            case 2:
                memoryUnit.setText("MB");
                break;
            case 3:
                memoryUnit.setText("GB");
                break;
            default:
                memoryUnit.setText("KB");
                break;
        }
        ((TextView) memoryView.findViewById(R.id.memory_size_text)).setText(FormatUtils.sizeValue(resultBytesSize));
    }


    /**
     * Sums getMemorySize() over checked rows only. In onCreate it runs on an empty list, so the
     * size view starts out showing the total for zero bytes.
     */
    public void recalculateTotal()
    {
        this.totalSize = 0;
        this.totalBytes = 0L;
        long sum = 0L;
        Iterator iterator = this.displayList.iterator();
        while (iterator.hasNext())
        {
            AppItem each = (AppItem)iterator.next();
            if (each.checked) {
                sum += each.getMemorySize();
            }
        }
        this.totalBytes = sum;
        // totalSize is an int, and Math.round(float) clamps any sum above Integer.MAX_VALUE (about
        // 2.1 GB) to that value.
        this.totalSize = Math.round((float)this.totalBytes);

        updateMemorySize(this.totalSize);
    }

    @SuppressLint({"NewApi"})
    public boolean clearClipboard() {
        boolean hasCleared = false;
        try {
            // The clip is replaced with empty plain text (setText("") on the android.text manager
            // before API 11); true means no exception was thrown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", ""));
            } else {
                ((android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setText("");
            }
            hasCleared = true;
        } catch (Exception e) {
        }
        return hasCleared;
    }

    public void scheduleDelayedAction()
    {
        // new Handler() binds to the calling thread's looper; it is called from the main-thread
        // IntHolder handler, so MemoryBoostScanTask runs on the main thread 500 ms later.
        new Handler().postDelayed(new MemoryBoostScanTask(this), 500L);
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity; onReturn then posts StopScanEvent, unregisters from
        // EventBus and may open MainActivity.
        super.onBackPressed();
        onReturn(null);
    }

    public void onBoost(View view) {
        // With quickBatteryDelay set a tap does nothing; otherwise finishBoost still requires
        // scanFinished.
        if (!this.quickBatteryDelay) {
            finishBoost();
        }
    }

    @Override
    public void onClick(View v) {
        // speedupBoost logs an analytics event and then calls onBoost; ll_title runs onReturn, the
        // same step Back takes after super.onBackPressed.
        switch (v.getId())
        {
            case R.id.speedupBoost:
                HashMap params = new HashMap();
                params.put("country", this.countryProvider.getCountry());
                Analytics.onEvent(this, "click_memoryboost_btn_count", params);
                onBoost(v);
                break;

            case R.id.ll_title:
                onReturn(v);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memory_boost);

        // Registered before any view setup; onStart skips a second register because EventBus
        // rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);

        countryProvider = new LocationInfo(this);
        HashMap params = new HashMap();
        params.put("country", countryProvider.getCountry());
        Analytics.onEvent(this, "entry_memoryboost_activity_count", params);

        application = (CCApplication)getApplication();

        fromDeviceInfo = getIntent().getIntExtra("fromDeviceInfo", 0);
        fromWarning = getIntent().getIntExtra("fromWarning", 0);

        // Both lists must exist before recalculateTotal and the adapter below use them. The
        // adapter is given displayList itself, so later in-place changes followed by
        // notifyDataSetChanged update the view.
        displayList = new ArrayList();
        collectedItems = new ArrayList();

        if (getIntent() != null) {
            quickBatteryDelay = getIntent().getBooleanExtra("quick_battery_delay_boost", false);
        }

        needsRefresh = false;
        autoRestart = false;
        titleLayout = ((LinearLayout)findViewById(R.id.ll_title));
        titleLayout.setOnClickListener(this);
        progressBar = ((JunkProgressBar)findViewById(R.id.memory_used_progress));
        memoryHintText = ((TextView)findViewById(R.id.memory_progress_hint));

        // Inflated without a parent and added with addFooterView before setAdapter; it stays
        // invisible until the scan is finalized.
        footerView = ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.task_footer_layout, null);
        footerView.setVisibility(View.INVISIBLE);

        List autoKillMenu = new ArrayList();
        Preference autoKillItem = new Preference();
        autoKillItem.setPath(getString(R.string.task_auto_kill_setting));
        autoKillMenu.add(autoKillItem);
        Preference taskItem = new Preference();
        taskItem.setPath(getString(R.string.task));
        autoKillMenu.add(taskItem);
        Preference widgetItem = new Preference();
        widgetItem.setPath(getString(R.string.create_widget_title));
        autoKillMenu.add(widgetItem);
        taskMenu = new ListPopupMenu(this, autoKillMenu);

        boostButton = ((ImageView)findViewById(R.id.speedupBoost));
        boostButton.setClickable(false);
        boostButton.setOnClickListener(this);

        processFilter = new AppProcessManager(this);
        runningCountText = ((TextView)findViewById(R.id.tv_runningProcessCount));
        loadingText = ((TextView)findViewById(R.id.tv_loadingProcessView));
        viewFlipper = ((ViewFlipper)findViewById(R.id.viewFlipper));
        memoryView = findViewById(R.id.iv_ramToBeClean);
        percentageText = ((TextView)findViewById(R.id.iv_ramPercentage));

        inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Needs memoryView, looked up just above, and displayList; calling it before either is set
        // would throw a NullPointerException.
        recalculateTotal();
        processList = ((ListView)findViewById(R.id.swipProcessList));
        adapter = new ProcessAdapter(this, this, displayList);
        processList.addFooterView(footerView);
        processList.setAdapter(adapter);

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        packageManager = getPackageManager();
        hasProcessEvent = false;
        serviceIntent = new Intent(this, CCService.class);
        // Needs memoryHintText and progressBar, both looked up earlier in this method.
        refreshMemoryStats();

        app = (CCApplication)getApplication();
        preferences = app.getPreferences();
    }

    @Override
    protected void onDestroy()
    {
        // destroyed is set first; the isRegistered check covers the case where onReturn has
        // already unregistered.
        this.destroyed = true;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Clearing displayList also empties the adapter's data, since the adapter holds that same
        // list.
        if (this.displayList != null) {
            this.displayList.clear();
        }
        if (this.collectedItems != null) {
            this.collectedItems.clear();
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(ResponseEvent event) {
        // ASYNC delivery runs this on an EventBus background thread, never the main thread, so it
        // only sets a flag.
        this.asyncEventSeen = true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Point event) {
        if (!scanFinished) {
            // Integer percentage, e.g. x 3 of y 8 gives 300 / 8 = 37; y must be non-zero. The
            // event is ignored once scanFinished is set, so the final 100 is kept.
            progressBar.setProgress(event.x * 100 / event.y);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TextValue event)
    {
        // Appended at the end of the list.
        String clipboardText = event.getText();
        AppItem clipboardItem = new AppItem();
        clipboardItem.showClipboardIcon = true;
        clipboardItem.subtitle = clipboardText;
        clipboardItem.checked = true;
        clipboardItem.flags = StateConstants.STATE_ACTIVE;
        // The row goes only into displayList, not collectedItems, so the next batch resync or the
        // final IntHolder value 2 clears it away. Unlike the final clipboard row, it has no memory
        // size or text color.
        this.displayList.add(clipboardItem);
        this.adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Tag tag) {
        // Only index 0 acts: the first row whose packageName matches is checked, and later
        // duplicates are left as they are.
        if (tag.index == 0) {
            String packageName = tag.getName();
            Iterator iterator = this.displayList.iterator();
            while (iterator.hasNext()) {
                AppItem item = (AppItem) iterator.next();
                if (item.packageName.equals(packageName)) {
                    item.checked = true;
                    break;
                }
            }
            // Totals are not recalculated here, so the shown size stays as it was.
            this.adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PointHolder holder)
    {
        // Set even when the event carries no AppInfo.
        this.hasProcessEvent = true;
        this.processInfo = holder.getAppInfo();
        if (this.processInfo != null) {
            AppItem appItem = new AppItem();
            // System apps start unchecked in gray and others checked in textgray; isSelected maps
            // to STATE_IDLE, otherwise STATE_ACTIVE.
            if (this.processInfo.isSystemApp()) {
                appItem.checked = false;
                appItem.setTextColor(getResources().getColor(R.color.gray));
            } else {
                appItem.checked = true;
                appItem.setTextColor(getResources().getColor(R.color.textgray));
            }
            if (this.processInfo.isSelected()) {
                appItem.flags = StateConstants.STATE_IDLE;
            } else {
                appItem.flags = StateConstants.STATE_ACTIVE;
            }
            appItem.type = this.processInfo.getProcessId();
            appItem.packageName = this.processInfo.getPackageName();
            // CPU usage rounded to two decimals, e.g. 3.14159 / 0.01 = 314.159, rounded to 314,
            // times 0.01 = 3.14.
            appItem.setCpuUsage((float) (Math.round(this.processInfo.getCpuUsage() / 0.01) * 0.01));
            appItem.setMemorySize(this.processInfo.getMemorySize());
            float appSize = this.processInfo.getMemorySize();
            if (appSize > 1048500.0f) {
                appItem.setLabel("" + (float) ((float) Math.round(appSize / 1048576.0 / 0.01) * 0.01) + "MB");
            } else {
                appItem.setLabel("" + (float) ((float) Math.round(appSize / 1024.0 / 0.01) * 0.01) + "KB");
            }
            appItem.name = this.processInfo.getName();
            // A merged duplicate only grows the existing entry: it does not touch displayList, the
            // batch counter or the handler.
            if (!mergeIntoExisting(appItem)) {
                this.collectedItems.add(appItem);
                // refresh the visible list once per batch of new items
                if (this.batchCount == this.batchSize) {
                    // displayList is rebuilt from collectedItems, so the adapter sees the merged
                    // sizes and all new rows at once.
                    this.batchCount = 0;
                    this.displayList.clear();
                    this.displayList.addAll(this.collectedItems);
                    this.adapter.notifyDataSetChanged();
                    new ListRefresher().refresh(this.processList);
                }
                this.batchCount++;
                // MemoryBoostHideTask is posted to the main thread once per new item and runs
                // after this handler returns.
                this.handler.post(this.delayedRunnable);
            }
        }
    }

    /**
     * Field initializers run before onCreate, so handler and delayedRunnable exist before any
     * event arrives. The no-argument Handler binds to the looper of the thread that constructs the
     * activity, which is the main thread.
     */
    private Handler handler = new Handler();
    private Runnable delayedRunnable = new MemoryBoostHideTask(this);

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IntHolder performScan)
    {
        // Value 1 empties the visible list but keeps collectedItems; value 2 finalizes the scan;
        // other values are only stored.
        this.resultMode = performScan.getValue();

        if (this.resultMode == 1) {
            this.displayList.clear();
            this.adapter.notifyDataSetChanged();
        }
        if (this.resultMode == 2) {
            this.displayList.clear();
            this.displayList.addAll(this.collectedItems);
            // Sorted by ItemComparator first; moveCheckedFirst then regroups without changing the
            // order inside each group and notifies the adapter.
            Collections.sort(this.displayList, new ItemComparator());
            moveCheckedFirst();
            this.sorted = true;
            // From here on finishBoost acts, and Point events no longer move the progress bar.
            this.scanFinished = true;

            String usedText = FormatUtils.formatSize(MemoryInfo.getTotalMemory() - MemoryInfo.getAvailableMemory(this));
            this.memoryHintText.setText(usedText + " / " + FormatUtils.formatSize(MemoryInfo.getTotalMemory()));

            recalculateTotal();
            // Counted before the clipboard row is inserted, so the shown count covers processes
            // only.
            updateCountText();
            this.boostButton.setClickable(true);
            // Switches the ViewFlipper to its next child with a 400 ms left-right transition.
            FlipTransitions.flipNext(this.viewFlipper, FlipDirection.LEFT_RIGHT, 400L);

            // Added after recalculateTotal, so its size (the text length) is not included in
            // totalBytes.
            String clipboardText = readClipboardText();
            if (!TextUtils.isEmpty(clipboardText)) {
                AppItem clipboardItem = new AppItem();
                clipboardItem.showClipboardIcon = true;
                clipboardItem.subtitle = clipboardText;
                clipboardItem.checked = true;
                clipboardItem.flags = StateConstants.STATE_ACTIVE;
                clipboardItem.setTextColor(getResources().getColor(R.color.textgray));
                clipboardItem.setMemorySize((long) clipboardText.length());
                // Inserted at index 0 after moveCheckedFirst, so it sits above every process row.
                this.displayList.add(0, clipboardItem);
            }

            this.footerView.setVisibility(View.VISIBLE);
            this.adapter.notifyDataSetChanged();
            // Forces the bar to 100 whatever the last Point event set.
            this.progressBar.setProgress(100);
            new ListRefresher().refresh(this.processList);
            if (this.quickBatteryDelay) {
                scheduleDelayedAction();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPageEnd and onPause pair with the onPageStart and onResume calls in onResume, under
        // the same TAG.
        Analytics.onPageEnd(TAG);
        Analytics.onPause(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        Analytics.onPageStart(TAG);
        Analytics.onResume(this);
        try {
            PackageManager pm = getPackageManager();
            // Looks up this activity's label; if the lookup throws, postEvent and
            // removeStoppedItems are skipped for this resume.
            ActivityInfo activityInfo = pm.getActivityInfo(getComponentName(), 0);
            String label = activityInfo.loadLabel(pm).toString();
            String appName = getResources().getString(R.string.app_name);
            if ((label == null) || ("".equals(label)) || (appName.equals(label)))
            {
                CCApplication.postEvent();
                removeStoppedItems();
            }
            CCApplication.postEvent();
            removeStoppedItems();
            return;

        } catch (Exception e) {
        }
    }

    public void onReturn(View view)
    {
        // StopScanEvent is posted before unregistering, and unregistering keeps later events from
        // reaching this activity while it finishes.
        EventBus.getDefault().post(new StopScanEvent());
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // When opened from device info it just finishes. Otherwise MainActivity is started with
        // CLEAR_TOP, which drops activities above an existing instance, and then this one
        // finishes.
        if (fromDeviceInfo == 1) {
            finish();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // These flags are reset on every start, including returns from the background.
        destroyed = false;
        asyncEventSeen = false;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A new MemoryBoostServiceTask thread starts on every onStart, not only the first one.
        new Thread(new MemoryBoostServiceTask(this)).start();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
