package com.lorrator.clean.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener holding a BoostFinishActivity; onTouch returns false for every event, which
 * leaves each touch to the view's normal handling, such as its click listener.
 */
class BoostFinishTouchListener implements View.OnTouchListener {
    final BoostFinishActivity activity;

    BoostFinishTouchListener(BoostFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.getId();
        }
        return false;
    }
}
