// Stand-in for AppLovin's native ad (an ad service, not rebuilt): the content a test hands on.
package com.applovin.b;

import android.content.Context;

public class a_2 {
    private final String title;
    private final String description;
    private final String callToAction;
    private final String iconUrl;
    private final float rating;
    private final String zoneId;

    public a_2(String title, String description, String callToAction, String iconUrl, float rating, String zoneId) {
        this.title = title;
        this.description = description;
        this.callToAction = callToAction;
        this.iconUrl = iconUrl;
        this.rating = rating;
        this.zoneId = zoneId;
    }

    public String d() {
        return title;
    }

    public String e() {
        return description;
    }

    public String f() {
        return callToAction;
    }

    public String g() {
        return iconUrl;
    }

    public float i() {
        return rating;
    }

    public String k() {
        return zoneId;
    }

    /** The click: opens nothing. */
    public void a(Context context) {
    }
}
