// Stand-in for AppLovin's media view (an ad service, not rebuilt): an empty view that plays nothing.
package com.applovin.nativeads;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.applovin.b.a_2;
import com.applovin.c.n;

public class InlineCarouselCardMediaView extends View {
    public InlineCarouselCardMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAd(a_2 ad) {
    }

    public void setCardState(o state) {
    }

    public void setSdk(n sdk) {
    }

    public void setUiHandler(Handler handler) {
    }

    public void a() {
    }

    public void d() {
    }
}
