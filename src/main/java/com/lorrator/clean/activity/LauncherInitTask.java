package com.lorrator.clean.activity;

/**
 * Runnable whose only job is to call navigateToMain on the launcher.
 */
class LauncherInitTask
        implements Runnable {
    final LauncherActivity activity;
    final LauncherActivity launcher;

    LauncherInitTask(LauncherActivity paramLauncherActivity1, LauncherActivity paramLauncherActivity2) {
        this.activity = paramLauncherActivity1;
        this.launcher = paramLauncherActivity2;
    }

    @Override
    public void run() {
        this.launcher.navigateToMain();
    }
}
