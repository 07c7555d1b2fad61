/*
 * Implements both callbacks of l with empty bodies, so its events are received and ignored.
 */
package com.lorrator.clean.activity;

import com.applovin.c.l;

class BoostFinishAppLovinListener implements l {
    final BoostFinishActivity activity;

    BoostFinishAppLovinListener(BoostFinishActivity activity) {
        this.activity = activity;
    }

    public void a(String zoneId, int errorCode)
    {
    }

    public void a(String zoneId) {
    }

}
