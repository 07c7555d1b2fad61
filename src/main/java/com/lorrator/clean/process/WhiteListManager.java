/*
 * Keeps the app's package whitelists: a built-in default list, the keep-alive list, and user
 * additions and removals stored in a database table. The user sets are loaded once at construction
 * and then changed in memory alongside each database write, so getAllWhitePackages reads no
 * database. EventBus events add user whitelist entries, mark packages as removed, store junk
 * whitelist rows, and request Session snapshots of the lists. Every database method is
 * synchronized on the single instance and swallows its exceptions.
 */
package com.lorrator.clean.process;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorrator.clean.apps.InternalDbManager;
import com.lorrator.clean.apps.SystemPackages;
import com.lorrator.clean.db.AssetDatabase;
import com.lorrator.clean.entity.Counter;
import com.lorrator.clean.entity.NameHolder;
import com.lorrator.clean.entity.PackageWhitelist;
import com.lorrator.clean.entity.Session;
import com.lorrator.clean.entity.Tag;
import com.lorrator.clean.event.WhiteListItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WhiteListManager {
	private static WhiteListManager instance = null;
	private Set defaultWhiteList = new HashSet();
	private Set systemWhiteList = new HashSet();
	private Set systemPackages = new HashSet();
	/**
	 * Packages saved with state 1, kept in step by addUserWhite and addRemovedPackage.
	 */
	private Set userWhiteList = new HashSet();
	/**
	 * Packages saved with state 2; they are subtracted from the list getAllWhitePackages returns.
	 */
	private Set removedPackages = new HashSet();
	private Cursor cursor = null;
	/**
	 * Static because the dbHelper field initializer reads it; getInstance must set it before
	 * constructing, or the helper gets null.
	 */
	private static Context appContext = null;
	String listName = "WhiteList";
	SQLiteDatabase ignoreDb = null;
	SQLiteDatabase whiteDb = null;
	/**
	 * Runs before the constructor body, with the context that getInstance has just stored.
	 */
	AssetDatabase dbHelper = new AssetDatabase(appContext);

	public WhiteListManager() {
		ignoreDb = dbHelper.openDatabase("ignoreliondefdb");
		whiteDb = InternalDbManager.getInstance(appContext).getDatabase(
				"lionigoredb");

		systemPackages = SystemPackages.getSystemPackages();
		String launcherPackage = ProcessManager.getLauncherPackage(appContext);
		if (launcherPackage != null) {
			systemPackages.add(launcherPackage);
		}
		defaultWhiteList = PackageWhitelist.buildWhitelist();
		systemWhiteList = SystemPackages.getKeepAlivePackages(appContext);
		// Both user sets are read from whiteDb only here; they stay empty if whiteDb is null.
		userWhiteList = getUserWhiteSet();
		removedPackages = getRemovedSet();
	}

	/**
	 * The context is kept only on the first call; later calls return the same instance whatever
	 * context they pass, until release is called.
	 */
	public static synchronized WhiteListManager getInstance(Context context) {
		if (instance == null) {
			appContext = context;
			instance = new WhiteListManager();
		}
		return instance;
	}

	public void register() {
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	/**
	 * Saves the package with state 1, then moves it from the removed set to the user set. If the
	 * write throws, nothing changes in memory; null packages or a missing database are ignored.
	 */
	public final synchronized void addUserWhite(String packageName) {
		if (whiteDb == null) {
			return;
		}
		if (packageName == null) {
			return;
		}
		try {
			whiteDb.execSQL(
					"insert or replace into userigorelist(pkgname,state) values(?,1);commit;",
					new Object[] { packageName });
			userWhiteList.add(packageName);
			removedPackages.remove(packageName);
		} catch (Exception e) {
		}
	}

	/**
	 * Deleting any matching type 2 row first leaves one row per patch and package pair; the insert
	 * adds the description.
	 */
	public final synchronized void addPackageWhiteItem(String name, String pkg,
			String log) {
		try {
			if (null != whiteDb) {
				String str1 = "delete from  junkwhitelist where patch=? and package=? and type=2;";
				whiteDb.execSQL(str1, new Object[] { name, pkg });
				str1 = "insert into junkwhitelist(patch,package,descript,type) values(?,?,?,2);commit;";
				whiteDb.execSQL(str1, new Object[] { name, pkg, log });
			}
		} catch (Exception e) {
		}
	}

	/**
	 * The order is user, default, then keep-alive, and the list may hold duplicates. removeAll
	 * drops every copy of a removed package, so a removal also hides default and keep-alive
	 * entries.
	 */
	public final synchronized List getAllWhitePackages() {
		List allList = new ArrayList();
		try {
			allList.addAll(userWhiteList);
			allList.addAll(defaultWhiteList);
			allList.addAll(systemWhiteList);
			allList.removeAll(removedPackages);
		} catch (Exception e) {
		}
		return allList;
	}

	/**
	 * Type 1 rows key on patch alone, so after each call a name has at most one such row.
	 */
	public final synchronized void addPatchWhiteItem(String name) {
		try {
			if (null != whiteDb) {
				String str1 = "delete from  junkwhitelist where patch=? and type=1;";
				whiteDb.execSQL(str1, new Object[] { name });
				str1 = "insert into junkwhitelist(patch,type) values(?,1);commit;";
				whiteDb.execSQL(str1, new Object[] { name });
			}
		} catch (Exception e) {
		}
	}

	public final synchronized void addPackageIgnoreItem(String name,
			String pkg, String log) {
		try {
			if (null != whiteDb) {
				String str1 = "delete from  junkwhitelist where patch=? and package=? and type=3;";
				whiteDb.execSQL(str1, new Object[] { name, pkg });
				str1 = "insert into junkwhitelist(patch,package,descript,type) values(?,?,?,3);commit;";
				whiteDb.execSQL(str1, new Object[] { name, pkg, log });
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Returns the list newest first, by descending id; getUserWhiteSet runs the same query into a
	 * set.
	 */
	public final synchronized List getUserWhiteList() {
		List userList = new ArrayList();
		try {
			if (whiteDb != null) {
				StringBuilder sb = new StringBuilder().append("select ")
						.append("pkgname").append(" from ").append("userigorelist")
						.append(" where state=? order by ").append("id")
						.append(" desc");

				Cursor cur = whiteDb.rawQuery(sb.toString(),
						new String[] { "1" });
				while (cur.moveToNext()) {
					userList.add(cur.getString(0));
				}
				cur.close();
			}
		} catch (Exception e) {
		}
		return userList;
	}

	/**
	 * Does the inverse of addUserWhite: writes state 2 in the table, takes the package out of the
	 * user set and puts it into the removed set.
	 */
	public final synchronized void addRemovedPackage(String packageName) {
		if (whiteDb == null) {
			return;
		}
		if (packageName == null) {
			return;
		}
		try {
			whiteDb.execSQL(
					"insert or replace into userigorelist(pkgname,state) values(?,2);commit;",
					new Object[] { packageName });
			userWhiteList.remove(packageName);
			removedPackages.add(packageName);
		} catch (Exception e) {
		}
	}

	public final synchronized Set getUserWhiteSet() {
		Set userSet = new HashSet();
		try {
			if (whiteDb != null) {
				StringBuilder sb = new StringBuilder().append("select ")
						.append("pkgname").append(" from ").append("userigorelist")
						.append(" where state=? order by ").append("id")
						.append(" desc");

				Cursor cur = whiteDb.rawQuery(sb.toString(),
						new String[] { "1" });
				while (cur.moveToNext()) {
					userSet.add(cur.getString(0));
				}
				cur.close();
			}
		} catch (Exception e) {
		}
		return userSet;
	}

	/**
	 * Returns state 2 rows, newest first; getRemovedSet runs the same query into a set.
	 */
	public final synchronized List getRemovedList() {
		List removedList = new ArrayList();
		try {
			if (whiteDb != null) {
				StringBuilder sb = new StringBuilder().append("select ")
						.append("pkgname").append(" from ").append("userigorelist")
						.append(" where state=? order by ").append("id")
						.append(" desc");

				Cursor cur = whiteDb.rawQuery(sb.toString(),
						new String[] { "2" });
				while (cur.moveToNext()) {
					removedList.add(cur.getString(0));
				}
				cur.close();
			}
		} catch (Exception e) {
		}
		return removedList;
	}

	public final synchronized Set getRemovedSet() {
		Set removedSet = new HashSet();
		try {
			if (whiteDb != null) {
				StringBuilder sb = new StringBuilder().append("select ")
						.append("pkgname").append(" from ").append("userigorelist")
						.append(" where state=? order by ").append("id")
						.append(" desc");

				Cursor cur = whiteDb.rawQuery(sb.toString(),
						new String[] { "2" });
				while (cur.moveToNext()) {
					removedSet.add(cur.getString(0));
				}
				cur.close();
			}
		} catch (Exception e) {
		}
		return removedSet;
	}

	/**
	 * Clears the shared instance so the next getInstance reopens the databases and reloads the
	 * sets.
	 */
	public void release() {
		instance = null;
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * The item's getVersion value chooses which kind of junk whitelist row to write; a patch row
	 * is written only when ignoreDb opened.
	 */
	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEventAsync(WhiteListItem itemInfo) {
		if (WhiteListItem.TYPE_PATCH == itemInfo.getVersion()) {
			if (null != ignoreDb) {
				addPatchWhiteItem(itemInfo.getLabel());
			}
		}

		if (WhiteListItem.TYPE_PACKAGE_WHITE == itemInfo.getVersion()) {
			addPackageWhiteItem(itemInfo.getLabel(), itemInfo.getPackageName(),
					itemInfo.getIconName());
		}

		if (WhiteListItem.TYPE_PACKAGE_IGNORE == itemInfo.getVersion()) {
			addPackageIgnoreItem(itemInfo.getLabel(),
					itemInfo.getPackageName(), itemInfo.getIconName());
		}
	}

	/**
	 * Adds a NameHolder's name to the user whitelist.
	 */
	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEventAsync(NameHolder nameHolder) {
		try {
			addUserWhite(nameHolder.getName());
		} catch (Exception ignore) {
		}
	}

	/**
	 * Marks a Tag's name as removed.
	 */
	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEventAsync(Tag tag) {
		try {
			addRemovedPackage(tag.getName());
		} catch (Exception e) {
		}
	}

	/**
	 * Reads the static Counter.getCounter value, not the posted event, and answers with a Session
	 * holding the full list, the keep-alive set and either the removed list or the user list.
	 */
	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEventAsync(Counter counter) {
		if (Counter.getCounter() == Counter.REQUEST_REMOVED) {
			EventBus.getDefault().post(
					new Session(getAllWhitePackages(),
							systemWhiteList, getRemovedList(), Session.TYPE_REMOVED));
		}
		if (Counter.getCounter() == Counter.REQUEST_USER) {
			EventBus.getDefault().post(
					new Session(getAllWhitePackages(),
							systemWhiteList, getUserWhiteList(), Session.TYPE_USER));
		}
	}
}
