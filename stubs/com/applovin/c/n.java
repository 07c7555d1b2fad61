// Stand-in for the AppLovin SDK (an ad service, not rebuilt). A native ad load answers "no fill"
// through the listener's b(int); only a test's own call to deliver() hands on ads.
package com.applovin.c;

import android.content.Context;

import com.applovin.b.b;

import java.util.List;

public class n {
    public static final int NO_FILL = 204;
    private static n instance;
    private b nativeListener;

    public static void b(Context context) {
        c(context);
    }

    public static synchronized n c(Context context) {
        if (instance == null) {
            instance = new n();
        }
        return instance;
    }

    /** The impression service. */
    public n A() {
        return this;
    }

    /** The native ad service. */
    public n s() {
        return this;
    }

    public void a(String zoneId, l listener) {
    }

    public void a(int count, b listener) {
        nativeListener = listener;
        listener.b(NO_FILL);
    }

    /** For tests only: the last native ad request gets these ads. */
    public void deliver(List ads) {
        nativeListener.a(ads);
    }
}
