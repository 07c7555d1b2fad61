/*
 * Long-running background service that sets up package monitoring and caches app labels. onCreate
 * registers a PackageChangeReceiver for package add and remove broadcasts, then starts three
 * threads. LabelLoadTask fills packageLabels and then sets labelsLoaded, ServiceInitTask creates
 * and registers the WhiteListManager and ProcessManager singletons, and EmptyTask does nothing.
 * The receiver touches packageLabels only after labelsLoaded is true. onDestroy releases the two
 * managers only if the init thread has already set them, then unregisters from EventBus and
 * removes the receiver.
 */
package com.lorrator.clean.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.lorrator.clean.activity.CCApplication;
import com.lorrator.clean.apps.AppProcessManager;
import com.lorrator.clean.event.BoostEvent;
import com.lorrator.clean.event.CleanEvent;
import com.lorrator.clean.event.ServiceCreatedEvent;
import com.lorrator.clean.event.StateEvent;
import com.lorrator.clean.message.AppEvent;
import com.lorrator.clean.process.ProcessManager;
import com.lorrator.clean.process.WhiteListManager;
import com.speed.boost.clean.R;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CCService extends Service
{
	/**
	 * A CopyOnWriteArraySet, so threads can iterate and write at the same time without a
	 * ConcurrentModificationException.
	 */
	public Set activePackages;
	private CCApplication app;
	WhiteListManager monitor;
	ProcessManager          junkScanner;
	private AppProcessManager      labelStore;
	public  Map                    packageLabels;
	/**
	 * Volatile so the receiver, which runs on the main thread, sees the flag that the label thread
	 * sets, and sets only after packageLabels is assigned.
	 */
	public volatile boolean        labelsLoaded;
	private PackageChangeReceiver  packageReceiver;
	private Thread                 workerThread;

	/**
	 * monitor is assigned by ServiceInitTask on a worker thread, so this needs that thread to have
	 * run first.
	 */
	public Set getMonitoredPackages() {
		return monitor.getRemovedSet();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients can start this service but cannot bind to it.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		labelStore = new AppProcessManager(this);
		packageReceiver = new PackageChangeReceiver();
		packageReceiver.service = this;
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		// Package broadcasts carry a package: URI as their data, so the filter must list that
		// scheme to match them.
		filter.addDataScheme("package");
		registerReceiver(packageReceiver, filter);
		app = (CCApplication) getApplication();
		app.setInBackground(true);
		activePackages = new CopyOnWriteArraySet();
		labelsLoaded = false;
		new Thread(new LabelLoadTask(this, this)).start();
		workerThread = new Thread(new ServiceInitTask(this, this));
		workerThread.start();
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		new Thread(new EmptyTask(this, this)).start();
		// commit writes the preference synchronously on the calling thread.
		app.getPreferences().edit().putBoolean("is_torch_on", false).commit();
		// Posted right after the threads are started, so subscribers may receive it before labels
		// or managers are ready.
		EventBus.getDefault().post(new ServiceCreatedEvent());
	}

	@Override
	public void onDestroy() {
		// The null checks cover a service destroyed before ServiceInitTask has assigned these
		// fields.
		if (junkScanner != null) {
			junkScanner.unregister();
		}
		if (monitor != null) {
			monitor.release();
		}
		EventBus.getDefault().unregister(this);
		unregisterReceiver(packageReceiver);
	}

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEventAsync(CleanEvent event) {
	}

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEventAsync(BoostEvent event) {
	}

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEventAsync(StateEvent event) {
	}

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEventAsync(AppEvent event) {
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// The check avoids a second registration, which EventBus rejects with an exception,
		// because onCreate normally registers already.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		Notification n = new Notification(R.drawable.lion_shield_icon_trans, "Foreground Service Started.", System.currentTimeMillis());
		n.setLatestEventInfo(this, "Foreground Service", "Foreground Service Started.", null);
		// Notification id 1 is tied to this service for as long as it stays in the foreground.
		startForeground(1, n);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		app = (CCApplication) getApplication();
		// The incoming flags are replaced with START_FLAG_REDELIVERY before the call, and the
		// superclass's return value is passed back unchanged.
		return super.onStartCommand(intent, START_FLAG_REDELIVERY, startId);
	}
}
