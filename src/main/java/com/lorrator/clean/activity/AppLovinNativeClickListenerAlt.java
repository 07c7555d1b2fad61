/*
 * Does the same click handling as AppLovinNativeClickListener: with a stored AppLovin ad it calls
 * the ad with the content view's context, then logs the same event name with the country, so both
 * listeners add to one count.
 */
package com.lorrator.clean.activity;

import android.view.View;

import com.analytics.agent.Analytics;

import java.util.HashMap;

class AppLovinNativeClickListenerAlt
        implements View.OnClickListener {

    final BoostFinishActivity activity;

    AppLovinNativeClickListenerAlt(BoostFinishActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (this.activity.applovinAd != null) {
            this.activity.applovinAd.a(this.activity.findViewById(android.R.id.content).getContext());
            HashMap params = new HashMap();
            params.put("country", this.activity.countryHelper.getCountry());
            Analytics.onEvent(this.activity, "boostfinish_applovin_native_click_count", params);
        }
    }
}
