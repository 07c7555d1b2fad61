/*
 * Handles clicks on the finish screen's native ad view: when the activity holds an AppLovin ad, it
 * passes the content view's context to that ad and logs a click event tagged with the user's
 * country.
 */
package com.lorrator.clean.activity;

import android.view.View;

import com.analytics.agent.Analytics;

import java.util.HashMap;

class AppLovinNativeClickListener
        implements View.OnClickListener {

    final BoostFinishActivity activity;

    AppLovinNativeClickListener(BoostFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Clicks made before an ad is stored do nothing and log nothing.
        if (this.activity.applovinAd != null) {
            this.activity.applovinAd.a(this.activity.findViewById(android.R.id.content).getContext());
            HashMap params = new HashMap();
            params.put("country", this.activity.countryHelper.getCountry());
            Analytics.onEvent(this.activity, "boostfinish_applovin_native_click_count", params);
        }
    }
}
