/*
 * Reacts to the Facebook native ad on the finish screen: each callback logs an analytics event
 * tagged with the country, and a successful load also stores the ad on the activity and calls
 * selectNetwork.
 */
package com.lorrator.clean.activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.analytics.agent.Analytics;

import java.util.HashMap;

class FacebookAdListener implements AdListener {
    final BoostFinishActivity activity;
    final BoostFinishActivity outerActivity;

    FacebookAdListener(BoostFinishActivity activity, BoostFinishActivity outerActivity) {
        this.activity = activity;
        this.outerActivity = outerActivity;
    }

    @Override
    public void onAdClicked(Ad ad) {
        HashMap params = new HashMap();
        params.put("country", this.activity.countryHelper.getCountry());
        Analytics.onEvent(this.activity, "boostfinish_fb_native_click_count", params);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        HashMap params = new HashMap();
        params.put("country", this.activity.countryHelper.getCountry());
        Analytics.onEvent(this.activity, "boostfinish_fb_native_show_count", params);
        this.activity.currentAd = ad;
        // The ad is stored before this call; only the first flag is true here, while
        // NativeAdLoadTask passes only the third after storing an AppLovin ad.
        this.activity.selectNetwork(true, false, false);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        HashMap params = new HashMap();
        // The numeric error code is logged as a string; an error only logs and leaves the stored
        // ad and the network choice unchanged.
        params.put("adError", "" + adError.getErrorCode());
        params.put("country", this.activity.countryHelper.getCountry());
        Analytics.onEvent(this.activity, "boostfinish_fb_native_error_count", params);
    }
}
