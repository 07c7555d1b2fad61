package com.lorrator.clean.activity;

import android.content.Intent;
import android.os.SystemClock;

import com.lorrator.clean.event.RequestEvent;
import com.lorrator.clean.event.StartScanEvent;
import com.lorrator.clean.service.CCService;

import org.greenrobot.eventbus.EventBus;

class MemoryBoostServiceTask
        implements Runnable {

    final MemoryBoostActivity activity;

    MemoryBoostServiceTask(MemoryBoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Keep poking the service until it answers or the screen goes away
        while ((!this.activity.asyncEventSeen) && (!this.activity.destroyed)) {
            // Retries every 200 ms. The loop blocks, so this must run off the main thread.
            SystemClock.sleep(200);
            this.activity.startService(new Intent(this.activity, CCService.class));
            EventBus.getDefault().post(new RequestEvent());
        }
        // The sorted flag keeps StartScanEvent to one post even if this task runs again. Nothing is
        // posted after destroy.
        if ((!this.activity.sorted) && (!this.activity.destroyed)) {
            this.activity.sorted = true;
            EventBus.getDefault().post(new StartScanEvent());
        }
    }
}
