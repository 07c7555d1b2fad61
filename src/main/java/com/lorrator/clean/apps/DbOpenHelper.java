/*
 * Creates and opens the app's internal SQLite databases for InternalDbManager. The constructor
 * passes the name and version to SQLiteOpenHelper. It also sets the shared static
 * InternalDbManager.databaseDir from the app's data directory, and openDatabaseFile and
 * InternalDbManager.openDatabase build file paths from that value. onCreate and onUpgrade both
 * create the same two tables with IF NOT EXISTS, so running either on a database that already has
 * them adds nothing. onUpgrade also drops Pwhitelist.
 */
package com.lorrator.clean.apps;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbOpenHelper extends SQLiteOpenHelper
{
	public InternalDbManager manager;
	public int              version = -1;

	public DbOpenHelper(InternalDbManager manager, Context context, String databaseName, int version) {
		super(context, databaseName, null, version);
		this.manager = manager;
		// This field stays -1. The real schema version is the version argument, which goes to the
		// superclass.
		this.version = -1;
		// Set on every construction, so the static path is only valid once a helper exists;
		// InternalDbManager.openDatabase relies on this by checking the file only after it has
		// built the helper.
		InternalDbManager.databaseDir = context.getApplicationInfo().dataDir + "/databases/";
	}

	public final synchronized SQLiteDatabase openDatabaseFile(String dbfile) {
		// The file must already hold the tables, because opening it this way skips onCreate.
		return SQLiteDatabase.openDatabase(InternalDbManager.databaseDir + dbfile, null, SQLiteDatabase.OPEN_READWRITE);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// UNIQUE (pkgname) ON CONFLICT REPLACE means inserting a pkgname that already exists
		// deletes the old row and inserts a new one with a new id.
		db.execSQL("CREATE TABLE IF NOT EXISTS userigorelist (id INTEGER PRIMARY KEY autoincrement, pkgname varchar NOT NULL, state INTEGER NOT NULL, UNIQUE (pkgname) ON CONFLICT REPLACE);");
		db.execSQL("CREATE TABLE IF NOT EXISTS junkwhitelist ( _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, name VARCHAR( 255 ),  package  VARCHAR( 255 ),  descript VARCHAR( 255 ),   patch  VARCHAR( 255 ), type  INTEGER );");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("CREATE TABLE IF NOT EXISTS userigorelist (id INTEGER PRIMARY KEY autoincrement, pkgname varchar NOT NULL, state INTEGER NOT NULL, UNIQUE (pkgname) ON CONFLICT REPLACE);");
		db.execSQL("CREATE TABLE IF NOT EXISTS junkwhitelist ( _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, name VARCHAR( 255 ),  package  VARCHAR( 255 ),  descript VARCHAR( 255 ),   patch  VARCHAR( 255 ), type  INTEGER );");
		db.execSQL("DROP TABLE IF EXISTS Pwhitelist;");
	}
}
