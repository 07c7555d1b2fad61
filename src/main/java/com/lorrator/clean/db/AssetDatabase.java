package com.lorrator.clean.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 从 assets 复制并打开数据库
 */
public class AssetDatabase {

	private static String TAG = "AssetsDatabase";
	/** 实例对象 */
	private static AssetDatabase instance = null;
	/** 放置数据库的目录 */
	private static String databaseDirectory = "";
	private Context context = null;
	private Map openDatabases = new HashMap();

	/**
	 * databaseDirectory is static, so the most recently constructed instance sets it for all
	 * instances. Example: with filesDir "/x/files" it becomes "/x/files/database".
	 */
	public AssetDatabase(Context mcontext) {
		context = mcontext;
		File filesDir = context.getFilesDir();
		databaseDirectory = new StringBuilder(String.valueOf(filesDir.getAbsolutePath().toString())).append("/").append("database").toString();
	}

	/**
	 * Overwrites dest. Returns true only after the whole asset is written and the
	 * output is closed. On failure it closes whatever streams were opened and returns false.
	 */
	private boolean copyAsset(String asset, String dest) {
		InputStream in = null;
		OutputStream out = null;
		try {
			in = context.getAssets().open(asset);
			try {
				out = new FileOutputStream(dest);
			} catch (Exception e) {
				e.printStackTrace();
				try {
					in.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				return false;
			}
			byte[] buffer = new byte[1024];
			int read = 0;
			
			while ((read = in.read(buffer)) > 0) {
				out.write(buffer, 0, read);
			}
			try {
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			out.close();
			return true;
		} catch (Throwable e) {
			// 复制失败时关闭两个流
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (Throwable ex) {
			}
		}
		return false;
	}

	private String getDatabaseDirectory() {
		// The package name fills any %s in the directory string. Without one, the string comes
		// back unchanged.
		return String.format(databaseDirectory, new Object[] { context.getApplicationInfo().packageName });
	}

	/**
	 * 打开数据库
	 * @param name 数据库名称
	 * @return
	 */
	public final SQLiteDatabase openDatabase(String name) {
		// Returns null when context is null, the directory cannot be created, or the asset copy
		// fails.
		if (context != null) {
			// 转舊數據庫
			migrateLegacyDatabase();
			String databaseDir = getDatabaseDirectory();
			String path = String.valueOf(getDatabaseDirectory()) + "/" + name;
			File database = new File(path);
			File databaseDirFile = new File(databaseDir);
			if ((databaseDirFile.exists()) || (databaseDirFile.mkdirs())) {
				if (database.exists() || copyAsset(name, path)) {
					// Opened read-write. The asset is copied only when the file does not exist yet,
					// so earlier writes stay.
					SQLiteDatabase sqliteDatabase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
					if (sqliteDatabase != null)
						openDatabases.put(name, sqliteDatabase);
					return sqliteDatabase;
				}
			}
		}
		return null;
	}
	
	/**
	 * migrate data
	 */
	public final void migrateLegacyDatabase() {
		// Copies processwhite.db from the database directory to this path, then deletes the
		// source. This only happens when no file named indbstrpatch exists relative to the working
		// directory.
		String oldDBName = "/data/data/" + context.getPackageName() + "/databases/lionigoredb";
		File newPath = new File("indbstrpatch");
		File oldDBFile = new File(new StringBuilder(String.valueOf(databaseDirectory)).append("/").append("processwhite.db").toString());
		if(!newPath.exists() && oldDBFile.exists()) {
			try {
				try (InputStream input = new FileInputStream(oldDBFile.getAbsolutePath());
						OutputStream output = new FileOutputStream(oldDBName)) {
					byte[] buffer = new byte[1444];
					int read = 0;
					while((read = input.read(buffer)) != -1) {
						output.write(buffer, 0, read);
					}
				}
				// Reached only after both streams close. An exception before this closes them and
				// leaves the source in place, so the next call copies it again.
				oldDBFile.delete();
			} catch(FileNotFoundException e) {
				e.printStackTrace();
			} catch(IOException er){
				er.printStackTrace();
			}
			
		}

	}
}
