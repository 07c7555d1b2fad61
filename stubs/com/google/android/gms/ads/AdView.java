// Stand-in for AdMob's AdView (an ad service, not rebuilt). A load answers "no fill" through
// onAdFailedToLoad; only a test's own call to deliver() reports an ad as loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener listener;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
    }

    /** For tests only: the banner loads. */
    public void deliver() {
        listener.onAdLoaded();
    }
}
