/*
 * Calls load() on the CleanerLoader instance obtained with the launcher activity as context, each
 * time this task runs.
 */
package com.lorrator.clean.activity;

import com.lorrator.clean.loader.CleanerLoader;

class LauncherCacheTask
        implements Runnable {
    final LauncherActivity activity;
    final LauncherActivity launcher;

    LauncherCacheTask(LauncherActivity activity, LauncherActivity launcher) {
        this.activity = activity;
        this.launcher = launcher;
    }

    @Override
    public void run() {
        CleanerLoader.getInstance(this.launcher).load();
    }
}
