package com.lorrator.clean.activity;

import android.graphics.drawable.Drawable;
import android.view.animation.Animation;

import com.lorrator.clean.apps.AdStatusUtils;
import com.lorrator.clean.model.AppItem;
import com.speed.boost.clean.R;

class AppIconAnimationListener implements Animation.AnimationListener {

    final AnimationStartTask owner;

    AppIconAnimationListener(AnimationStartTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // A null or empty pendingItems list adds no icons.
        if (CCApplication.pendingItems != null) {
            for (int i = 0; i < CCApplication.pendingItems.size(); i++) {
                AppItem item = (AppItem) CCApplication.pendingItems.get(i);
                // One item can add two icons: its own drawable, then either the clipboard image or
                // the one loaded from packageName.
                if (item.getIcon() != null) {
                    this.owner.activity.flowerView.addFlower(this.owner.activity, item.getIcon());
                }
                if (item.showClipboardIcon) {
                    this.owner.activity.flowerView.addFlower(this.owner.activity, this.owner.activity.getResources().getDrawable(R.drawable.clipboard));
                } else {
                    // Icons that fail to load from packageName come back null and are skipped.
                    Drawable drawable = AdStatusUtils.loadDrawable(item.packageName);
                    if (drawable != null) {
                        this.owner.activity.flowerView.addFlower(this.owner.activity, drawable);
                    }
                }
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }
}
