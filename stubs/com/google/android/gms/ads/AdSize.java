// Stand-in for AdMob's AdSize (an ad service, not rebuilt): a banner's size in dp.
package com.google.android.gms.ads;

public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
