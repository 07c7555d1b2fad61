/*
 * Reports banner ad events from a BoostFinishActivity to Analytics, tagging each event with the
 * activity's country. A successful load also calls the activity's selectNetwork(false, true,
 * false). Close and leave-application events are ignored.
 */
package com.lorrator.clean.activity;

import com.google.android.gms.ads.AdListener;
import com.analytics.agent.Analytics;

import java.util.HashMap;

class BoostFinishAdListener extends AdListener {
    final BoostFinishActivity activity;

    BoostFinishAdListener(BoostFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdFailedToLoad(int i) {
        HashMap params = new HashMap();
        // The error code is sent as a decimal string under adError, e.g. code 3 becomes "3".
        params.put("adError", "" + i);
        params.put("country", this.activity.countryHelper.getCountry());
        Analytics.onEvent(this.activity, "boostfinish_admob_bigbanner_error_count", params);
    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdLoaded() {
        HashMap params = new HashMap();
        params.put("country", this.activity.countryHelper.getCountry());
        Analytics.onEvent(this.activity, "boostfinish_admob_bigbanner_show_count", params);
        // Runs after the show event has been logged, so the count is recorded even if
        // selectNetwork throws.
        this.activity.selectNetwork(false, true, false);
    }

    @Override
    public void onAdOpened() {
        HashMap params = new HashMap();
        params.put("country", this.activity.countryHelper.getCountry());
        Analytics.onEvent(this.activity, "boostfinish_admob_bigbanner_click_count", params);
    }
}
