/*
 * Runs the launcher activity's navigateToMain, so the launcher can schedule its move to the main
 * screen as a task.
 */
package com.lorrator.clean.activity;

class LauncherInitTask
        implements Runnable {
    final LauncherActivity activity;
    final LauncherActivity launcher;

    LauncherInitTask(LauncherActivity activity, LauncherActivity launcher) {
        this.activity = activity;
        this.launcher = launcher;
    }

    @Override
    public void run() {
        this.launcher.navigateToMain();
    }
}
