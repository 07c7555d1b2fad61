package com.lorrator.clean.activity;

/**
 * Runnable whose only job is to call finishBoost on the activity.
 */
class MemoryBoostScanTask
        implements Runnable {

    final MemoryBoostActivity activity;

    MemoryBoostScanTask(MemoryBoostActivity paramMemoryBoostActivity) {
        this.activity = paramMemoryBoostActivity;
    }

    @Override
    public void run() {
        this.activity.finishBoost();
    }
}
