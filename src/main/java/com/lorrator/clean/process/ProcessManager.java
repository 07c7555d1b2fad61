/*
 * Scans running app processes and services into AppInfo items and stops the packages a user picks,
 * talking to the rest of the app only through EventBus events. A StartScanEvent sets the running
 * flag, builds the skip and whitelist sets, runs scanProcesses and then scanServices, and posts
 * finish events. A StopScanEvent clears the flag, which ends either scan loop early. The scans
 * fill processItems, serviceItems, listedNames and listedPids, which killByType later reads to
 * find packages by pid. An ItemGroup event picks a kill path by its mode; each path calls
 * restartPackage, a reflective forceStopPackage, a kill signal and killBackgroundProcesses.
 */
package com.lorrator.clean.process;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.lorrator.clean.apps.AppConstants;
import com.lorrator.clean.apps.AppProcessManager;
import com.lorrator.clean.apps.MemoryInfo;
import com.lorrator.clean.apps.SystemPackages;
import com.lorrator.clean.entity.IntBox;
import com.lorrator.clean.entity.IntHolder;
import com.lorrator.clean.entity.ItemGroup;
import com.lorrator.clean.entity.Point;
import com.lorrator.clean.entity.PointHolder;
import com.lorrator.clean.event.RequestEvent;
import com.lorrator.clean.event.ResponseEvent;
import com.lorrator.clean.event.StartScanEvent;
import com.lorrator.clean.event.StopScanEvent;
import com.lorrator.clean.model.AppInfo;
import com.lorrator.clean.model.AppItem;
import com.lorrator.clean.service.CCService;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One shared instance, created by getInstance; it receives events only after register has been
 * called.
 */
public class ProcessManager {
	private CCService service;
	/**
	 * Cleared by unregister so the next getInstance call builds a new manager.
	 */
	private static ProcessManager instance = null;
	private Set systemPackages = new HashSet();
	private Set whiteList = new HashSet();
	private Set protectedPackages = new HashSet();
	private Set keepAlivePackages = new HashSet();
	private Set listedNames = new HashSet();
	/**
	 * Pids stored as strings and filled by both scans, so a service whose pid and app label were
	 * already listed is not listed a second time.
	 */
	private Set listedPids = new HashSet();
	/**
	 * Maps a package name to the time of its last service kill in milliseconds, stored as a Double
	 * by recordKillTime.
	 */
	private HashMap lastKillTimes = new HashMap();
	/**
	 * True only while a scan is in progress; both scan loops check it at each step, so a
	 * StopScanEvent stops them.
	 */
	private AtomicBoolean running = new AtomicBoolean(false);
	/**
	 * AppInfo items found by the current scan; scanProcesses clears it at its start, then
	 * scanServices appends to it.
	 */
	private ArrayList processItems = new ArrayList();
	private int totalCount = 0;
	private int progress = 0;
	private List runningProcesses;
	private List runningServices;
	private long lastKillTime;
	private PackageManager packageManager;
	/**
	 * Services whose process was already listed by scanProcesses; killByType stops their packages
	 * along with that process.
	 */
	private ArrayList serviceItems = new ArrayList();
	private Set essentialPackages;
	/**
	 * Static, so it is shared by every instance and by the static helpers; each method that uses
	 * it fetches it lazily if it is still null.
	 */
	private static ActivityManager activityManager;

	private ProcessManager(CCService service) {
		this.service = service;
		activityManager = (ActivityManager) service
				.getSystemService(Context.ACTIVITY_SERVICE);

		essentialPackages = SystemPackages.getEssentialPackages();
		systemPackages = SystemPackages.getSystemPackages();
		// Adds the current home app to the field's system set; getLauncherPackage returns null
		// when no home activity resolves.
		String launcherPackage = getLauncherPackage(service);
		if (launcherPackage != null)
			systemPackages.add(launcherPackage);
		keepAlivePackages = SystemPackages.getKeepAlivePackages(service);
	}

	/**
	 * Later calls return the first instance whatever service they pass, until unregister clears
	 * it.
	 */
	public static ProcessManager getInstance(CCService service) {
		if (instance != null)
			return instance;
		else {
			instance = new ProcessManager(service);

			return instance;
		}
	}

	public static List getRunningServices(Context context) {
		if (activityManager == null) {
			activityManager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
		}

		return activityManager
				.getRunningServices(Integer.MAX_VALUE);
	}

	/**
	 * Stops the packages whose listed AppInfo has a process id equal to type, the value
	 * handleCommand takes from the group's getType. The process loop stops at its first match that
	 * has a package name. Every matching service item is stopped and has its kill time recorded.
	 */
	private void killByType(int type) {
		if (activityManager == null) {
			activityManager = (ActivityManager) service
					.getSystemService(Context.ACTIVITY_SERVICE);
		}

		for (int i = 0; i < processItems.size(); i++) {
			if (((AppInfo) processItems.get(i)).getProcessId() == type) {
				String packageName = ((AppInfo) processItems.get(i)).getPackageName();
				if (packageName != null && packageName.length() != 0) {
					// A failure of either call, for example the hidden method being absent or not
					// permitted, is swallowed so the kill signal and background kill below still
					// run.
					try {
						activityManager.restartPackage(packageName);
						Method method = activityManager.getClass().getDeclaredMethod("forceStopPackage", String.class);
						method.setAccessible(true);
						method.invoke(activityManager, packageName);
					} catch (Exception ce) {
					}
					killProcess(packageName);
					activityManager.killBackgroundProcesses(packageName);

					break;
				}
			}
		}

		for (int k = 0; k < serviceItems.size(); k++) {
			if (((AppInfo) serviceItems.get(k)).getProcessId() == type) {
				String packageName = ((AppInfo) serviceItems.get(k)).getPackageName();
				if (packageName != null && packageName.length() != 0) {
					try {
						recordKillTime(packageName);
						activityManager.restartPackage(packageName);
						Method method = activityManager.getClass().getDeclaredMethod("forceStopPackage", String.class);
						method.setAccessible(true);
						method.invoke(activityManager, packageName);
					} catch (Exception ce) {
					}
					killProcess(packageName);
					activityManager.killBackgroundProcesses(packageName);
				}
			}
		}
	}

	/**
	 * Does nothing when the group is selected. Modes 0 and 10 stop by process id, mode 1 by each
	 * AppItem's package, mode 2 by the group title, and mode 3 by each string in a copy of the
	 * second items. Any exception, including InterruptedException from the pauses, silently ends
	 * the remaining kills of the group.
	 */
	private void handleCommand(ItemGroup itemGroup) {
		boolean isBackGround = itemGroup.isSelected();
		try {
			if (!isBackGround) {
				switch (itemGroup.getMode()) {
				case 0:
					killByType(itemGroup.getType());
					break;

				case 1:
					// The group's own list must really be an ArrayList of AppItem. The cast fails
					// otherwise.
					ArrayList arrayList = (ArrayList) itemGroup.getFirstItems();

					for (Object element : arrayList) {
						AppItem item = (AppItem) element;
						// A 5 ms pause between kills; a list of 4 apps adds about 20 ms.
						Thread.sleep(5L);
						killPackage(item.packageName);
					}
					break;
				case 2:
					killPackage(itemGroup.getTitle());
					break;
				case 3:
					ArrayList stringArrayList = new ArrayList(itemGroup.getSecondItems());
					for (Object element : stringArrayList) {
						String item = (String) element;
						Thread.sleep(5L);
						killPackage(item);
					}
					break;
				case 10:
					killByType(itemGroup.getType());
				}
			}
		} catch (Exception ignore) {
		}
	}

	/**
	 * Resolves which activity answers a home intent. The result is null if nothing resolves, or if
	 * the resolved package is android, which is what resolveActivity returns when several home
	 * apps exist and none is the default.
	 */
	public static String getLauncherPackage(Context context) {
		String packageName = null;
		if (context != null) {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			ResolveInfo res = context.getPackageManager().resolveActivity(
					intent, 0);
			if (res != null && res.activityInfo != null) {
				if (!res.activityInfo.packageName.equals("android"))
					packageName = res.activityInfo.packageName;
			}
		}
		return packageName;
	}

	/**
	 * Merges the user, default and keep-alive whitelists from WhiteListManager, minus removed
	 * packages, into a set that also drops duplicates.
	 */
	public static Set getWhiteListPackages(Context context) {
		List originalPkgs = WhiteListManager.getInstance(context)
				.getAllWhitePackages();
		Set whitePkgs = new HashSet(originalPkgs);
		return whitePkgs;
	}

	private void killPackage(String reportedPackage) {
		if (activityManager == null) {
			activityManager = (ActivityManager) service
					.getSystemService(Context.ACTIVITY_SERVICE);
		}
		try {
			activityManager.restartPackage(reportedPackage);
			Method method = activityManager.getClass().getDeclaredMethod(
					"forceStopPackage", String.class);
			method.setAccessible(true);
			method.invoke(activityManager, reportedPackage);
		} catch (Exception e) {
		}

		killProcess(reportedPackage);
		activityManager.killBackgroundProcesses(reportedPackage);
	}

	/**
	 * Builds the set the scans skip: system, essential and power-saver packages, the home app, and
	 * the package of every installed input method. The scan start passes this set as
	 * systemPackages.
	 */
	public static Set getExcludedPackages(Context context) {
		Set excludedPackages = new HashSet();
		excludedPackages.addAll(SystemPackages.getSystemPackages());
		excludedPackages.addAll(SystemPackages.getEssentialPackages());
		excludedPackages.addAll(AppConstants.getPowerSaverPackages());

		String launcherPackage = getLauncherPackage(context);
		if (launcherPackage != null) {
			excludedPackages.add(launcherPackage);
		}

		InputMethodManager imeManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		List imeList = imeManager.getInputMethodList();
		if (imeList != null)
			for (int i = 0; i < imeList.size(); ++i) {
				String imePackage = ((InputMethodInfo) imeList.get(i))
						.getPackageName();
				excludedPackages.add(imePackage);
			}
		return excludedPackages;
	}

	public void postFinished() {
		EventBus.getDefault().post(new IntBox(1));
	}

	/**
	 * Sends SIGNAL_KILL to the first running process whose name exactly equals the package name,
	 * so a process whose name adds a suffix such as pkg:remote is not matched.
	 */
	public void killProcess(String packageName) {
		if (activityManager == null) {
			activityManager = (ActivityManager) service
					.getSystemService(Context.ACTIVITY_SERVICE);
		}
		List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo info : processes) {
			if (info.processName.equals(packageName)) {
				android.os.Process.sendSignal(info.pid, android.os.Process.SIGNAL_KILL);
				break;
			}
		}
	}

	/**
	 * Lists each running process whose name resolves to an installed package, posting a Point with
	 * progress and total at each step and a PointHolder for each listed item. Names that are not
	 * package names throw NameNotFoundException and are skipped. For example, with 40 processes
	 * progress runs from 1 to 40, counting skipped ones too, unless running turns false and the
	 * loop ends early.
	 */
	public void scanProcesses(Set excludedPackages, Set systemPackages) {
		listedPids.clear();
		processItems.clear();

		runningProcesses = getRunningAppProcesses(service);
		progress = 0;
		totalCount = runningProcesses.size();

		EventBus.getDefault().post(new Point(progress, totalCount));

		if (!listedNames.isEmpty()) {
			listedNames.clear();
		}

		packageManager = service.getPackageManager();
		for (int j = 0; j < runningProcesses.size() && running.get(); ++j) {
			progress++;

			EventBus.getDefault().post(
					new Point(progress, totalCount));
			int pid = ((ActivityManager.RunningAppProcessInfo) runningProcesses.get(j)).pid;
			try {
				ApplicationInfo packageInfo = packageManager.getApplicationInfo(
						((ActivityManager.RunningAppProcessInfo) runningProcesses.get(j)).processName, 0);
				AppInfo info = new AppInfo();

				String packageName = ((ActivityManager.RunningAppProcessInfo) runningProcesses.get(j)).processName;
				// Packages in the skip set are dropped unless the monitored whitelist names them.
				if ((systemPackages.contains(packageName))
						&& (!whiteList.contains(packageName)))
					continue;

				info.setPackageName(packageName);
				long memSize = MemoryInfo.getProcessMemory(service, pid);
				// Processes below 1024, in the units getProcessMemory reports, are not listed.
				if (memSize < 1024) {
					continue;
				}

				String appName = packageInfo.loadLabel(packageManager)
						.toString();
				info.setName(appName);
				info.setProcessId(pid);
				info.setMemorySize(memSize);

				// Keep-alive packages are marked selected and all others unselected.
				if (keepAlivePackages.contains(packageName)) {
					info.setSelected(true);
				} else {
					info.setSelected(false);
				}

				// Packages in the set passed as excludedPackages are flagged as system apps unless
				// the monitored list names them; they stay in the list.
				if ((excludedPackages.contains(packageName))
						&& (!whiteList.contains(packageName))) {
					info.setSystemApp(true);
				}
				// listedNames and listedPids are read by scanServices to recognise services
				// running in a process already listed here. That is why this scan must run first.
				listedNames.add(appName);

				if (System.currentTimeMillis() - lastKillTime < 25000) {
					try {
						double t = (Double) lastKillTimes.get(packageName);
					} catch (Exception e) {
					}
					double passTime = System.currentTimeMillis();
				}

				// The pid is recorded before posting so that scanServices can match it.
				listedPids.add(String.valueOf(pid));
				EventBus.getDefault().post(new PointHolder(info));
				EventBus.getDefault().post(
						new Point(progress, totalCount));
				processItems.add(info);
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
	}

	/**
	 * Keeps one entry per package by removing the old time and putting in the current one;
	 * lastKillTime holds the newest kill of any package.
	 */
	public void recordKillTime(String packageName) {
		if (lastKillTimes.containsKey(packageName)) {
			lastKillTimes.remove(packageName);
		}
		lastKillTimes.put(packageName, (double) System.currentTimeMillis());

		lastKillTime = System.currentTimeMillis();
	}

	/**
	 * Must run after scanProcesses. It relies on listedNames and listedPids, and it adds new
	 * entries to the same processItems.
	 */
	public void scanServices(Set excludedPackages, Set systemPackages) {
		serviceItems.clear();

		runningServices = getRunningServices(service);

		for (Object element : runningServices) {
			ActivityManager.RunningServiceInfo info = (ActivityManager.RunningServiceInfo) element;
			if (!running.get()) {
				break;
			}

			int pid = info.pid;
			String packageName = info.service.getPackageName();
			// Services with no package name are skipped.
			if (packageName != null && packageName.length() != 0) {
				if ((!systemPackages.contains(packageName))
						|| (whiteList.contains(packageName))) {
					if (packageManager == null) {
						packageManager = service.getPackageManager();
					}
					ApplicationInfo packageInfo;
					try {
						packageInfo = packageManager.getApplicationInfo(
								packageName, 0);
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
						// A package that cannot be found skips this service only.
						continue;
					}

					AppInfo appInfo = new AppInfo();
					String appName = "";
					try {
						appName = packageInfo.loadLabel(packageManager)
								.toString();
					} catch (Exception ignore) {
					}

					appInfo.setProcessId(pid);
					appInfo.setName(appName);
					appInfo.setPackageName(packageName);
					// A service in a process already listed under the same label and pid goes only
					// to serviceItems, so it is not shown twice but is still stopped when
					// killByType targets that pid.
					if (listedNames.contains(appName)
							&& listedPids.contains(String.valueOf(pid))) {
						serviceItems.add(appInfo);
					} else {
						// Otherwise the service is treated as a new process, with the same memory
						// floor, keep-alive and system-app rules as scanProcesses, and it is added
						// to processItems and posted.
						long memSize = MemoryInfo.getProcessMemory(service, pid);

						if (memSize < 1024) {
							continue;
						}

						appInfo.setMemorySize(memSize);
						listedPids.add(String.valueOf(pid));

						if (keepAlivePackages.contains(packageName)) {
							appInfo.setSelected(true);
						} else {
							appInfo.setSelected(false);
						}

						if ((excludedPackages.contains(packageName))
								&& (!whiteList.contains(packageName))) {
							appInfo.setSystemApp(true);
						}

						listedNames.add(appName);
						processItems.add(appInfo);

						if (System.currentTimeMillis() - lastKillTime < 25000) {
							try {
								double t = (Double) lastKillTimes
										.get(packageName);
							} catch (Exception e) {
							}
							double passTime = System.currentTimeMillis();
						}

						EventBus.getDefault().post(new PointHolder(appInfo));
					}
				}
			}
		}
	}

	public void register() {
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	/**
	 * Also clears the shared instance, so the next getInstance builds a fresh manager with fresh
	 * scan state.
	 */
	public void unregister() {
		instance = null;

		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	public List getRunningAppProcesses(Context context) {
		if (activityManager == null) {
			activityManager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
		}
		return activityManager.getRunningAppProcesses();
	}

	/**
	 * Only clears the flag; the scan loop notices at its next step.
	 */
	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEventAsync(StopScanEvent event) {
		if (running.get()) {
			running.set(false);
		}
	}

	/**
	 * Runs on an EventBus pool thread and waits 1500 ms before acting. Mode 3 groups go straight
	 * to handleCommand; other modes also look up the home and foreground packages around the kills
	 * and swallow any exception.
	 */
	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEventAsync(ItemGroup itemGroup) {
		SystemClock.sleep(1500L);

		if (itemGroup.getMode() != 3) {

			AppProcessManager pm = new AppProcessManager(service);
			String homePackage = pm.getHomePackage();
			try {
				handleCommand(itemGroup);
				String packageName = pm.getForegroundPackage();

				if (!packageName.equals(homePackage)) {
					packageName.equals("com.example.app");
				}
				SystemClock.sleep(50);
			} catch (Exception ignore) {
			}
		} else {
			handleCommand(itemGroup);
		}
	}

	/**
	 * Answers every RequestEvent with an empty ResponseEvent, so a response arrives only while
	 * this manager is registered.
	 */
	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEventAsync(RequestEvent request) {
		EventBus.getDefault().post(new ResponseEvent());
	}

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEventAsync(StartScanEvent event) {
		// A StartScanEvent that arrives while a scan is running is ignored; compareAndSet checks
		// and sets in one step, so two events on pool threads cannot both start a scan.
		if (running.compareAndSet(false, true)) {
			// The whitelist set is passed as excludedPackages and only flags items as system apps;
			// the set from getExcludedPackages is passed as systemPackages and decides which
			// packages are skipped.
			Set excludedPackages = getWhiteListPackages(service);
			Set systemPackages = getExcludedPackages(service);

			whiteList.clear();
			// Packages the service monitors override the skip and system-app rules for this scan.
			whiteList = service.getMonitoredPackages();
			scanProcesses(excludedPackages, systemPackages);
			scanServices(excludedPackages, systemPackages);
			// Posts IntBox(1) and then IntHolder(2) before clearing the flag, so a new
			// StartScanEvent is refused until both are sent.
			postFinished();
			EventBus.getDefault().post(new IntHolder(2));
			running.set(false);
		}
	}
}
