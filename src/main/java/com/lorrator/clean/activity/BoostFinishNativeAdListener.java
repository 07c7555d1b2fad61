/*
 * Reports native ad results from a BoostFinishActivity to Analytics, tagging each event with the
 * activity's country. b(int) logs its int as an error code, and a(List) logs a show event and then
 * hands the list to a NativeAdLoadTask run on the activity's UI thread.
 */
package com.lorrator.clean.activity;

import com.analytics.agent.Analytics;

import java.util.HashMap;
import java.util.List;

class BoostFinishNativeAdListener implements com.applovin.b.b {
    final BoostFinishActivity activity;

    BoostFinishNativeAdListener(BoostFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(int i) {
        HashMap params = new HashMap();
        params.put("adError", "" + i);
        params.put("country", this.activity.countryHelper.getCountry());
        Analytics.onEvent(this.activity, "boostfinish_applovin_native_error_count", params);
    }

    @Override
    public void a(List list) {
        HashMap params = new HashMap();
        params.put("country", this.activity.countryHelper.getCountry());
        Analytics.onEvent(this.activity, "boostfinish_applovin_native_show_count", params);
        this.activity.runOnUiThread(new NativeAdLoadTask(this, list));
    }
}
