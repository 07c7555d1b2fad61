package com.lorrator.clean.activity;

import com.applovin.c.l;

/**
 * Both callbacks are empty, so this listener accepts both events and does nothing with them.
 */
class BoostFinishAppLovinListener implements l {
    final BoostFinishActivity activity;

    BoostFinishAppLovinListener(BoostFinishActivity paramBoostFinishActivity) {
        this.activity = paramBoostFinishActivity;
    }

    public void a(String paramString, int paramInt)
    {
    }

    public void a(String paramString) {
    }

}
