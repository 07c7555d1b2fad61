package com.lorrator.clean.activity;

import android.view.View;

import com.analytics.agent.Analytics;

import java.util.HashMap;

/**
 * Same body as AppLovinNativeClickListener. Both log the same event name, so their clicks are
 * counted together.
 */
class AppLovinNativeClickListenerAlt
        implements View.OnClickListener {

    final BoostFinishActivity activity;

    AppLovinNativeClickListenerAlt(BoostFinishActivity paramBoostFinishActivity) {
        this.activity = paramBoostFinishActivity;
    }

    public void onClick(View paramView) {
        // Clicks before applovinAd is set do nothing.
        if (this.activity.applovinAd != null) {
            this.activity.applovinAd.a(this.activity.findViewById(android.R.id.content).getContext());
            HashMap localHashMap = new HashMap();
            localHashMap.put("country", this.activity.countryHelper.getCountry());
            Analytics.onEvent(this.activity, "boostfinish_applovin_native_click_count", localHashMap);
        }
    }
}
