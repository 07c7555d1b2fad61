/*
 * Logs the load, stores the first loaded AppLovin native ad on the finish screen, then calls
 * selectNetwork with only the third flag set.
 */
package com.lorrator.clean.activity;

import com.applovin.b.a_2;
import com.lorrator.clean.apps.AdStatusUtils;

import java.util.List;

class NativeAdLoadTask
        implements Runnable {

	final BoostFinishNativeAdListener owner;
	private final List ads;

	NativeAdLoadTask(BoostFinishNativeAdListener owner, List ads) {
		this.owner = owner;
		this.ads = ads;
	}

	public void run() {
		AdStatusUtils.log("onNativeAdsLoaded");
		// Expects a non-empty list; get(0) throws on an empty one.
		this.owner.activity.applovinAd = ((a_2) this.ads.get(0));
		this.owner.activity.selectNetwork(false, false, true);
	}
}
