// Stand-in for AppLovin's image helper (an ad service, not rebuilt): fetches no image.
package com.applovin.c;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public class p {
    /** dp to pixels at the screen's density. */
    public static int a(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static void a(ImageView view, Uri uri, int maxSize) {
    }
}
