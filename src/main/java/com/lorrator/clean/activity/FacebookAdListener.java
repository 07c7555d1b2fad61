package com.lorrator.clean.activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.analytics.agent.Analytics;

import java.util.HashMap;

class FacebookAdListener implements AdListener {
    final BoostFinishActivity activity;
    final BoostFinishActivity outerActivity;

    FacebookAdListener(BoostFinishActivity paramBoostFinishActivity1, BoostFinishActivity paramBoostFinishActivity2) {
        this.activity = paramBoostFinishActivity1;
        this.outerActivity = paramBoostFinishActivity2;
    }

    @Override
    public void onAdClicked(Ad paramAd) {
        HashMap localObject = new HashMap();
        localObject.put("country", this.activity.countryHelper.getCountry());
        Analytics.onEvent(this.activity, "boostfinish_fb_native_click_count", localObject);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        HashMap localObject = new HashMap();
        localObject.put("country", this.activity.countryHelper.getCountry());
        Analytics.onEvent(this.activity, "boostfinish_fb_native_show_count", localObject);
        this.activity.currentAd = ad;
        this.activity.selectNetwork(true, false, false);
    }

    @Override
    public void onError(Ad ad, AdError paramAdError) {
        HashMap localObject = new HashMap();
        // The error code is sent as a string. Errors leave currentAd unchanged and do not call
        // selectNetwork.
        localObject.put("adError", "" + paramAdError.getErrorCode());
        localObject.put("country", this.activity.countryHelper.getCountry());
        Analytics.onEvent(this.activity, "boostfinish_fb_native_error_count", localObject);
    }
}
