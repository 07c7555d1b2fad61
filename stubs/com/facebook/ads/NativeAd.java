// Stand-in for Facebook Audience Network's NativeAd (an ad service, not rebuilt). A load answers
// "no fill" through the listener's onError; only a test's own call to deliver() hands on an ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class NativeAd implements Ad {
    public enum MediaCacheFlag { ALL }

    public static class Image {
        private final int width;
        private final int height;

        public Image(int width, int height) {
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

    private AdListener listener;
    private String title;
    private String body;
    private String callToAction;
    private Image cover;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MediaCacheFlag flag) {
        listener.onError(this, new AdError(AdError.NO_FILL_ERROR_CODE));
    }

    /** For tests only: the ad loads with this content. */
    public void deliver(String title, String body, String callToAction, Image cover) {
        this.title = title;
        this.body = body;
        this.callToAction = callToAction;
        this.cover = cover;
        listener.onAdLoaded(this);
    }

    public String getAdTitle() {
        return title;
    }

    public String getAdBody() {
        return body;
    }

    public String getAdCallToAction() {
        return callToAction;
    }

    public Image getAdIcon() {
        return cover;
    }

    public Image getAdCoverImage() {
        return cover;
    }

    public static void downloadAndDisplayImage(Image image, ImageView view) {
    }

    public void registerViewForInteraction(View view) {
    }

    public void unregisterView() {
    }

    public void setOnTouchListener(View.OnTouchListener listener) {
    }
}
