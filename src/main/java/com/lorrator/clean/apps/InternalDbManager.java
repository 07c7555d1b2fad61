/*
 * Keeps open SQLiteDatabase handles by file name in a process-wide singleton. The constructor
 * opens "lionigoredb" at version 1 through openDatabase, which either opens an existing file
 * directly or lets DbOpenHelper create it, then caches the handle. getDatabase returns the cached
 * handle, or null when opening failed or the name was never opened.
 */
package com.lorrator.clean.apps;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class InternalDbManager
{
	private static       String            TAG                 = "InternalDbManager";
	private static       InternalDbManager instance            = null;
	/**
	 * Empty until the first DbOpenHelper constructor fills it.
	 */
	public static String databaseDir = "";

	/**
	 * Keys are database names and values are SQLiteDatabase handles; openDatabase never stores a
	 * null handle.
	 */
	private Map databases = new HashMap();
	private Context context = null;

	public InternalDbManager(Context context)
	{
		this.context = context;
		openDatabase(this.context, "lionigoredb", 1);
	}

	/**
	 * Builds the single instance lazily; only the context passed on the first call is kept, and
	 * later contexts are ignored.
	 */
	public static synchronized InternalDbManager getInstance(Context context) {
		InternalDbManager internalDbManager;
		synchronized (InternalDbManager.class) {
			if (instance == null) {
				instance = new InternalDbManager(context);
			}
			internalDbManager = instance;
		}
		return internalDbManager;
	}

	public final SQLiteDatabase getDatabase(String name) {
		if (databases.get(name) != null) {
			return (SQLiteDatabase) databases.get(name);
		}
		return null;
	}

	public final void openDatabase(Context context, String name, int version) {
		DbOpenHelper helper = new DbOpenHelper(this, context, name, version);
		SQLiteDatabase db = null;
		try {
			// The file is checked after the helper is created, because creating it sets
			// databaseDir. An existing file is opened directly, which skips onCreate and
			// onUpgrade; a missing one goes through getWritableDatabase, which runs onCreate.
			File databaseFile = new File(databaseDir + name);
			if (databaseFile.exists()) {
				db = helper.openDatabaseFile(name);
			} else {
				db = helper.getWritableDatabase();
			}
		} catch (Exception e) {
			Log.e(TAG, "cannot open database " + name, e);
		}
		// Any exception leaves db null, so nothing is stored for that name.
		if (db != null) {
			databases.put(name, db);
		}
	}
}
