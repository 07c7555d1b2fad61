package com.lorrator.clean.apps;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Answers questions about running processes, services and installed packages through
 * ActivityManager and PackageManager.
 */
public class AppProcessManager {
	public long totalMemory = 0L;
	public long availMemory = 0L;
	public long cachedMemory = 0L;
	public long usedMemory = 0L;
	long appCacheSize = 0L;
	long dataSize = 0L;
	long systemSize = 0L;
	long mediaSize = 0L;
	long otherSize = 0L;
	long residualSize = 0L;
	long junkSize = 0L;
	long totalJunkSize = 0L;

	List runningProcessList = new ArrayList();
	List installedPackageList = new ArrayList();

	private int scanState = 0;
	/**
	 * Bytes per GiB divided by bytes per GB (2^30 / 10^9).
	 */
	private double gibToGbFactor = 1.073741824;

	Context context;
	PackageManager packageManager;
	Drawable defaultIcon;
	private ActivityManager activityManager;

	public AppProcessManager(Context context) {
		this.context = context;
		this.packageManager = context.getPackageManager();
		this.defaultIcon = context.getResources().getDrawable(android.R.drawable.sym_def_app_icon);
	}

	public final String getForegroundPackage() {
		String packageName = "";
		try {
			// From API 21 on, getRunningTasks reports only the caller's own tasks, so newer
			// versions read the first running process instead.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
				RunningAppProcessInfo appProcessInfo = (RunningAppProcessInfo) ((ActivityManager) this.context
						.getSystemService(Context.ACTIVITY_SERVICE))
						.getRunningAppProcesses().get(0);
				packageName = appProcessInfo.processName;
			} else {
				packageName = ((RunningTaskInfo) ((ActivityManager) this.context
						.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1).get(0)).topActivity
						.getPackageName();
			}
		} catch (Exception e) {
			// leave the name empty when it cannot be determined
		}
		return packageName;
	}

	/**
	 * True only when some running process lists this exact package name in its pkgList. A null or
	 * empty name gives false.
	 */
	public final boolean isPackageRunning(String packageName) {
		if (!TextUtils.isEmpty(packageName)) {
			this.activityManager = ((ActivityManager) this.context
					.getSystemService(Context.ACTIVITY_SERVICE));
			Iterator processIterator = this.activityManager
					.getRunningAppProcesses().iterator();

			while (true) {
				while (processIterator.hasNext()) {
					RunningAppProcessInfo appProcessInfo = (RunningAppProcessInfo) processIterator
							.next();
					String[] packageList;
					if ((packageList = appProcessInfo.pkgList) != null) {
						int count = packageList.length;
						for (int index = 0; index < count; index++) {
							String pkg = packageList[index];
							if ((!TextUtils.isEmpty(pkg))
									&& (pkg.equals(packageName)))
								return true;
						}
					}
				}
				return false;
			}
		}
		return false;
	}

	public final String getHomePackage() {
		String packageName = "";
		try {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			ResolveInfo resolveInfo = this.context.getPackageManager()
					.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
			packageName = resolveInfo.activityInfo.packageName;
		} catch (Exception e) {
			// leave the name empty when no launcher resolves
		}
		return packageName;
	}

	public final boolean isServiceRunning(String packageName) {
		if (!TextUtils.isEmpty(packageName)) {
			this.activityManager = ((ActivityManager) this.context
					.getSystemService(Context.ACTIVITY_SERVICE));
			// Integer.MAX_VALUE asks for every running service, without a cap.
			Iterator serviceIterator = this.activityManager.getRunningServices(
					Integer.MAX_VALUE).iterator();

			while (serviceIterator.hasNext()) {
				RunningServiceInfo runningService = (RunningServiceInfo) serviceIterator
						.next();
				String servicePackage = runningService.service.getPackageName();

				if (null != servicePackage )
				{
					// strip a process suffix such as "pkg:remote"
					if (servicePackage.contains(":")) {
						// Keeps the text before the first colon, e.g. "com.a:remote" gives
						// "com.a".
						servicePackage = servicePackage.split(":")[0];
					}
					if ((!TextUtils.isEmpty(servicePackage)) && (servicePackage.equals(packageName)))
						return true;
				}
			}
		}

		return false;
	}

	/**
	 * Maps each installed package name to its label. A failure partway through returns whatever
	 * was collected up to then.
	 */
	public final Map getInstalledAppLabels() {
		Map labels = new HashMap();
		try {
			PackageManager packageManager = context.getPackageManager();
			List installedPackages = packageManager.getInstalledPackages(0);
			Iterator packageIterator = installedPackages.iterator();
			while (true) {
				if (!packageIterator.hasNext())
					break;
				PackageInfo packageInfo = (PackageInfo) packageIterator
						.next();
				try {
					String label = String.valueOf(packageInfo.applicationInfo
							.loadLabel(packageManager));
					// Labels are stored lowercased in the default locale, so lookups by label must
					// lowercase first.
					if (!TextUtils.isEmpty(label))
						label = label.toLowerCase();
					labels.put(packageInfo.packageName, label);
				} catch (Exception e) {
					// skip packages whose label cannot be loaded
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return labels;
	}
}
