package com.lorrator.clean.apps;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Shared constants that are computed once, when the class is first loaded.
 */
public class AppConstants
{
	public static final String lionBackupDir;
	/**
	 * Each set is filled by its own constructor during class loading.
	 */
	public static final HashSet downloadDirs = new DownloadDirSet();
	public static final HashSet vpnPackages  = new VpnAppSet();
	public static final HashSet inputMethodPackages = new InputMethodSet();
	public static final HashSet protectedPackages = new ProtectedAppSet();
	public static final int[][] gradientColors;
	public static final String externalStorageRoot;
	/**
	 * Unlike the other fields, this one is mutable and starts as false.
	 */
	public static boolean initialized = false;
    public static final String cleanMasterBackupDir;
	public static final String cleanMasterCnBackupDir;
	
    static {
        // Backup paths end with a separator so file names can be appended directly. For example,
        // root "/storage/emulated/0" gives "/storage/emulated/0/lionbackup/".
        lionBackupDir = String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath()) + File.separator + "lionbackup" + File.separator;
        cleanMasterBackupDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "cleanmaster/backup" + File.separator;
        cleanMasterCnBackupDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "cleanmaster_cn/backup" + File.separator;
        // No trailing separator here, unlike the backup paths above.
        externalStorageRoot = Environment.getExternalStorageDirectory().getPath();
        // Each row holds three values in 0–255. Rows are read by position, so inserting or
        // removing one shifts every later index.
        gradientColors = new int[][] { { 60, 130, 220 }, { 59, 130, 218 }, { 60, 130, 217 }, { 57, 132, 211 }, { 58, 131, 213 }, { 56, 132, 209 }, { 58, 131, 215 }, { 54, 133, 203 }, { 55, 133, 207 }, { 53, 134, 201 }, { 55, 133, 205 }, { 52, 135, 196 }, { 52, 134, 198 }, { 50, 135, 192 }, { 51, 135, 194 }, { 49, 136, 187 }, { 49, 136, 189 }, { 47, 137, 183 }, { 48, 137, 185 }, { 46, 138, 181 }, { 44, 139, 175 }, { 44, 139, 176 }, { 45, 138, 177 }, { 43, 140, 170 }, { 43, 139, 172 }, { 42, 140, 168 }, { 41, 140, 166 }, { 40, 141, 163 }, { 40, 141, 161 }, { 38, 142, 157 }, { 39, 142, 159 }, { 37, 143, 153 }, { 37, 143, 155 }, { 35, 144, 149 }, { 36, 143, 151 }, { 34, 145, 144 }, { 34, 144, 146 }, { 33, 145, 142 }, { 32, 145, 140 }, { 31, 146, 137 }, { 31, 146, 135 }, { 30, 147, 133 }, { 29, 147, 131 }, { 28, 148, 129 }, { 28, 148, 127 }, { 27, 148, 125 }, { 25, 149, 120 }, { 25, 149, 120 }, { 25, 150, 118 }, { 24, 150, 116 }, { 23, 150, 114 }, { 22, 151, 111 }, { 22, 151, 109 }, { 21, 152, 107 }, { 20, 152, 105 }, { 19, 153, 103 }, { 19, 153, 101 }, { 18, 153, 99 }, { 17, 154, 97 }, { 16, 154, 94 }, { 16, 155, 92 }, { 15, 155, 90 }, { 63, 153, 84 }, { 56, 153, 85 }, { 51, 153, 85 }, { 45, 154, 86 }, { 39, 154, 87 }, { 80, 152, 82 }, { 92, 152, 80 }, { 98, 151, 79 }, { 103, 151, 79 }, { 74, 152, 82 }, { 115, 151, 77 }, { 121, 150, 76 }, { 127, 150, 76 }, { 133, 150, 75 }, { 139, 150, 74 }, { 150, 149, 73 }, { 157, 149, 72 }, { 162, 149, 71 }, { 168, 148, 70 }, { 174, 148, 70 }, { 186, 148, 68 }, { 192, 147, 67 }, { 197, 147, 67 }, { 209, 147, 65 }, { 221, 146, 64 }, { 227, 146, 63 }, { 233, 146, 62 }, { 239, 145, 61 }, { 244, 145, 61 }, { 250, 145, 60 }, { 249, 143, 60 }, { 247, 139, 61 }, { 248, 141, 61 }, { 246, 136, 61 }, { 250, 145, 60 }, { 244, 132, 62 }, { 242, 128, 62 }, { 243, 130, 62 }, { 241, 126, 62 }, { 245, 134, 61 }, { 236, 115, 64 }, { 234, 111, 64 }, { 240, 124, 63 }, { 238, 119, 63 }, { 237, 117, 63 }, { 231, 105, 65 }, { 230, 102, 65 }, { 229, 100, 65 }, { 228, 98, 66 }, { 233, 109, 64 }, { 221, 83, 67 }, { 222, 85, 67 }, { 226, 94, 66 }, { 225, 92, 66 }, { 224, 90, 67 }, { 219, 79, 68 }, { 218, 77, 68 }, { 217, 75, 68 }, { 216, 73, 69 }, { 213, 67, 69 }, { 210, 60, 70 } };
    }
	
	/**
	 * Returns a new list on every call, so callers may modify it. The last entry is computed at
	 * call time.
	 */
	public static List getPowerSaverPackages() {
        final List<String> module = new ArrayList<String>();
        module.add("com.doctor.power.saver");
        module.add("com.doctor.power.saver.lite");
        module.add("com.power.fast.charge");
        module.add(AdStatusUtils.getPackageName());
        return module;
    }
}
