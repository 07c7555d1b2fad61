/*
 * Shows the device's memory use as a whole-number percentage, a used/total size text and a dashed
 * ring, and recolours the screen red at 60 percent or more and green otherwise. onCreate inflates
 * and binds the views, which also starts a background ProgressAnimationTask thread, then registers
 * clicks and logs a launch event with the country. Every onResume recomputes the figures through
 * updateMemoryView, so returning to the screen refreshes them. Tapping the percentage recomputes,
 * resets the ring and starts another task thread. Tapping the boost row or the speed-up icon opens
 * MemoryBoostActivity.
 */
package com.lorrator.clean.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analytics.agent.Analytics;
import com.lorrator.clean.apps.FormatUtils;
import com.lorrator.clean.apps.MemoryInfo;
import com.lorrator.clean.model.LocationInfo;
import com.github.glomadrian.dashedcircularprogress.DashedCircularProgress;
import com.speed.boost.clean.R;
import com.tracking.sdk.StatsSession;

import java.text.DecimalFormat;
import java.util.HashMap;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Used as the page name in both Analytics.onPageStart and onPageEnd, so the two calls refer to
     * the same page.
     */
    private static final String TAG=MainActivity.class.getSimpleName();
    private DashedCircularProgress memProgress;
    private TextView memPercentView;
    private TextView memInfoView;

    ProgressBar storageProgressBar;
    private ImageView rubbishIcon;
    private ImageView speedupIcon;

    private RelativeLayout mainLayout;
    private LinearLayout titleLayout;
    private LinearLayout memoryBoostLayout;
    private LinearLayout mainActivityLayout;
    private TextView mainRubbishView;
    private TextView memorySpeedView;
    private View titleLine;

    private LocationInfo countryInfo;

    /**
     * Built in a field initializer, so the Handler is tied to the Looper of the thread that
     * constructs the activity, and its messages go to a ProgressMessageHandler callback that is
     * given this activity.
     */
    Handler handler = new Handler(new ProgressMessageHandler(this));
    /**
     * Holds only whole numbers despite being a double, because it is assigned from long division.
     */
    private double usagePercent;
    private long usedMemory;
    private long totalMemory;

    /**
     * Must run after setContentView, since every lookup searches the inflated layout. Ends by
     * starting a refresh thread, so each creation of the activity starts one.
     */
    private void bindViews() {
        memProgress = (DashedCircularProgress) findViewById(R.id.memView);
        memPercentView = (TextView) findViewById(R.id.memPercent);
        memInfoView = (TextView) findViewById(R.id.memInfo);
        rubbishIcon = (ImageView) findViewById(R.id.rubbish);
        speedupIcon = (ImageView) findViewById(R.id.speedup);
        storageProgressBar = (ProgressBar) findViewById(R.id.progressbar_storage);
        titleLayout=(LinearLayout) findViewById(R.id.ll_title);
        mainLayout=(RelativeLayout) findViewById(R.id.main_layout);
        memorySpeedView=(TextView) findViewById(R.id.memory_speed);
        mainRubbishView=(TextView) findViewById(R.id.main_rubbish);
        titleLine=findViewById(R.id.title_line);
        memoryBoostLayout=(LinearLayout) findViewById(R.id.ll_memory_boost);
        memoryBoostLayout.setOnClickListener(this);
        mainActivityLayout=(LinearLayout) findViewById(R.id.layout_mainactivity);
        startRefreshThread();
    }

    /**
     * Each call starts a new, separate thread, and nothing here stops or joins earlier ones.
     */
    private void startRefreshThread() {
        new Thread(new ProgressAnimationTask(this)).start();
    }
    

    private void updateMemoryView() {
        // Used memory is derived as total minus available, both read fresh from MemoryInfo.
        usedMemory = MemoryInfo.getTotalMemory()
                - MemoryInfo.getAvailableMemory(this);
        totalMemory = MemoryInfo.getTotalMemory();
        // The division is done in long arithmetic before widening to double, so the fraction is
        // dropped. For example, 1,500 used of 4,000 gives 150,000 / 4,000 = 37, not 37.5. A total
        // of zero would throw ArithmeticException here.
        usagePercent = usedMemory * 100L / totalMemory;

        // At 59 the green theme is kept. At 60 and above every themed view switches to its red
        // resource.
        if(usagePercent>=60){
            titleLayout.setBackgroundColor(getResources().getColor(R.color.red_bg));
            mainLayout.setBackgroundColor(getResources().getColor(R.color.red_bg));
            speedupIcon.setImageResource(R.drawable.speedup_red);
            Drawable redMainRubbishDraw= getResources().getDrawable(R.drawable.main_rubbish_red);
            // setCompoundDrawables draws with the drawable's current bounds, so they are set to
            // its minimum size first; otherwise the icon would have empty bounds and not appear.
            redMainRubbishDraw.setBounds(0, 0, redMainRubbishDraw.getMinimumWidth(), redMainRubbishDraw.getMinimumHeight());
            mainRubbishView.setCompoundDrawables(null,redMainRubbishDraw,null,null);
            Drawable redMemorySpeedDraw= getResources().getDrawable(R.drawable.memory_speed_red);
            redMemorySpeedDraw.setBounds(0, 0, redMemorySpeedDraw.getMinimumWidth(), redMemorySpeedDraw.getMinimumHeight());
            memorySpeedView.setCompoundDrawables(null, redMemorySpeedDraw, null, null);
            titleLine.setBackgroundColor(getResources().getColor(R.color.red_line));
            mainActivityLayout.setBackgroundColor(getResources().getColor(R.color.red_bg));
        }
        else {
            titleLayout.setBackgroundColor(getResources().getColor(R.color.green_bg));
            mainLayout.setBackgroundColor(getResources().getColor(R.color.green_bg));
            speedupIcon.setImageResource(R.drawable.speedup);
            Drawable greenMainRubbishDraw= getResources().getDrawable(R.drawable.main_rubbish);
            greenMainRubbishDraw.setBounds(0, 0, greenMainRubbishDraw.getMinimumWidth(), greenMainRubbishDraw.getMinimumHeight());
            mainRubbishView.setCompoundDrawables(null,greenMainRubbishDraw,null,null);
            Drawable greenMemorySpeedDraw= getResources().getDrawable(R.drawable.memory_speed);
            greenMemorySpeedDraw.setBounds(0, 0, greenMemorySpeedDraw.getMinimumWidth(), greenMemorySpeedDraw.getMinimumHeight());
            memorySpeedView.setCompoundDrawables(null, greenMemorySpeedDraw, null, null);
            titleLine.setBackgroundColor(getResources().getColor(R.color.green_line));
            mainActivityLayout.setBackgroundColor(getResources().getColor(R.color.green_bg));
        }
        // The pattern "0" prints no fraction digits. Because usagePercent is already whole, 37.0
        // prints as "37".
        DecimalFormat decimalFormat = new DecimalFormat("0");
        String percentStr = decimalFormat.format(usagePercent);
        memPercentView.setText(percentStr);
        memInfoView.setText(FormatUtils.formatSize(usedMemory) + "/" + FormatUtils.formatSize(totalMemory));

        memProgress.setProgressColor(Color.parseColor("#FFFFFF"));
        memProgress.setExternalColor(Color.parseColor("#55FFFFFF"));
        memProgress.setDuration(1000);
        memProgress.setMin(0f);
        // The max is the total and the value is used memory, so the ring's fill matches
        // used/total.
        memProgress.setMax(MemoryInfo.getTotalMemory());
        memProgress.setInterpolator(new LinearInterpolator());
        // Reads memory again rather than reusing usedMemory, so the ring can differ slightly from
        // the text if memory changed in between.
        updateProgressValue();
    }

    private void bindClickListeners() {
        memPercentView.setOnClickListener(this);
        rubbishIcon.setOnClickListener(this);
        speedupIcon.setOnClickListener(this);
    }

    /**
     * Clears the ring, sets it again to the current used memory, and starts one more refresh
     * thread.
     */
    private void resetAndRefresh() {
        memProgress.reset();
        updateProgressValue();
        startRefreshThread();
    }

    private void updateProgressValue() {
        memProgress.setValue(MemoryInfo.getTotalMemory()
                - MemoryInfo.getAvailableMemory(this));
    }

    @Override
    public void onClick(View v) {
        // ll_memory_boost and speedup share one branch, so both open the same screen.
        switch (v.getId()) {
            case R.id.memPercent:
                updateMemoryView();
                // updateMemoryView already set the ring value, but it is set again after
                // memProgress.reset().
                resetAndRefresh();
                break;
            case R.id.ll_memory_boost:
            case R.id.speedup:
                Intent intent = new Intent(this, MemoryBoostActivity.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout is inflated first, then the views are bound, then click
        // listeners are set on those bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bindViews();
        bindClickListeners();

        countryInfo = new LocationInfo(this);
        HashMap<String , String> launchMap = new HashMap<String , String>();
        // The country string is sent as a parameter of the launch event.
        launchMap.put("country" , countryInfo.getCountry());
        Analytics.onEvent(this, "entry_main_activity_count", launchMap);
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.onPageEnd(TAG);
        Analytics.onPause(this);

        StatsSession.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.onPageStart(TAG);
        Analytics.onResume(this);
        StatsSession.onResume();
        // Runs on every resume, including right after onCreate, so the first figures and colours
        // are set here rather than in onCreate.
        updateMemoryView();
    }

}
