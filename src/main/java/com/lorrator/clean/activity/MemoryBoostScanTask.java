/*
 * When run, calls finishBoost on the memory boost activity to end the boost flow.
 */
package com.lorrator.clean.activity;

class MemoryBoostScanTask
        implements Runnable {

    final MemoryBoostActivity activity;

    MemoryBoostScanTask(MemoryBoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.finishBoost();
    }
}
