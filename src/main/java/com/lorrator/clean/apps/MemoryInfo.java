package com.lorrator.clean.apps;

import android.app.ActivityManager;
import android.content.Context;

import com.lorrator.clean.activity.CCApplication;

/**
 * Device memory in bytes, as ActivityManager reports it.
 */
public class MemoryInfo {

	/**
	 * MemTotal of /proc/meminfo, which the system hands on as MemoryInfo.totalMem.
	 */
	public static long getTotalMemory() {
		return readMemoryInfo(CCApplication.appContext).totalMem;
	}

	public static long getAvailableMemory(Context context) {
		return readMemoryInfo(context).availMem;
	}

	/**
	 * The proportional set size of process pid, in bytes; 0 when the system gives none.
	 */
	public static long getProcessMemory(Context context, int pid) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		android.os.Debug.MemoryInfo[] infos = activityManager.getProcessMemoryInfo(new int[]{pid});
		if (infos == null || infos.length == 0 || infos[0] == null) {
			return 0L;
		}
		return infos[0].getTotalPss() * 1024L;
	}

	private static ActivityManager.MemoryInfo readMemoryInfo(Context context) {
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
		return info;
	}
}
