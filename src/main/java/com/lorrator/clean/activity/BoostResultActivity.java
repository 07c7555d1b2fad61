/*
 * Shows the size freed by a boost, formatted from the boostResult long extra, then after 2000 ms
 * starts a shake on the speed image and runs a FadeInTask posted on the result text. Tapping the
 * title row closes the screen. The fade task is kept in a field so onDestroy can take it back off
 * the queue, and page start and end are reported to Analytics in onResume and onPause.
 */
package com.lorrator.clean.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.analytics.agent.Analytics;
import com.lorrator.clean.apps.ActivityTransitions;
import com.lorrator.clean.apps.FormatUtils;
import com.lorrator.clean.model.LocationInfo;
import com.lorrator.clean.view.BezierFlowerView;
import com.speed.boost.clean.R;

import java.util.HashMap;
import java.util.Map;

public class BoostResultActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = BoostResultActivity.class.getSimpleName();
    ImageView speedImage;
    TextView resultText;
    BezierFlowerView flowerView;
    private LinearLayout titleLayout;
    private Runnable finishRunnable;
    private LocationInfo countryHelper;
    CountDownTimer countDownTimer = new BoostCountdownTimer(this,2000, 100);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cleanresult);
        initViews(savedInstanceState);
        startAnimations();
        doNothing();
        countryHelper = new LocationInfo(this);
        Map<String, String> m = new HashMap();
        m.put("country", countryHelper.getCountry());
        Analytics.onEvent(this, "entry_boostresult_activity_count", m);
    }
    private void startAnimations() {
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        // The shake and the fade task both wait 2000 ms, so they start together.
        speedImage.postDelayed(new AnimationStartTask(this, shake), 2000);;
        // Kept in a field because onDestroy must remove this exact Runnable.
        finishRunnable = new FadeInTask(this, this);
        resultText.postDelayed(finishRunnable, 2000);
    }

    private void initViews(Bundle savedInstanceState){
        resultText = (TextView)findViewById(R.id.tv_cleanresult);
        speedImage = (ImageView)findViewById(R.id.speedup_finish);
        flowerView = (BezierFlowerView)findViewById(R.id.view_falldownicons);
        ActivityTransitions.apply(getIntent(), speedImage,savedInstanceState);
        // A missing extra is formatted as 0.
        resultText.setText(FormatUtils.formatSize(getIntent().getLongExtra("boostResult",0)));
        titleLayout = (LinearLayout)findViewById(R.id.ll_title);
        titleLayout.setOnClickListener(this);
    }

    private void doNothing(){}

    private void closeResult(){
        finish();
    }
    @Override
    public void onClick(View view) {
        // Only the title row closes the screen, and other ids are ignored.
        switch (view.getId()){
            case R.id.ll_title:
                closeResult();
                break;
            default:
                break;
        }
    }

   @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending fade task from resultText's queue so it does not run after the
        // screen is destroyed.
        resultText.removeCallbacks(finishRunnable);
    }

   @Override
    public void onResume(){
       super.onResume();
       Analytics.onPageStart(TAG);
       Analytics.onResume(this);
   }

    @Override
    public void onPause(){
        super.onPause();
        Analytics.onPageEnd(TAG);
        Analytics.onPause(this);
    }
}
