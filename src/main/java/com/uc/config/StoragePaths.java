/*
 * Resolves where resources live on storage. One instance, created through StoragePathsHolder,
 * loads UCMobile/setting/res.ini when constructed. Its Dirs section maps a resource name to a
 * relative folder, and its Files section maps a name to a file name. getDirectory normalises that
 * folder, getPath prefixes GlobalConst.gDataDir, and the static helpers join these with fixed
 * folders under gDataDir/UCMobile/ or external storage. A failed ini load is reported and not
 * rethrown.
 */
package com.uc.config;

import com.MelvaLor.model.SettingModel;
import com.uc.GlobalConst;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.file.IniReader;
import com.uc.util.text.StringUtils2;

import java.io.IOException;

/**
 * 存储路径 <br>
 * 获取存储路径。
 */
public final class StoragePaths {
	/** ini文件阅读器 */
	private IniReader settingsIni;

	/**
	 * StoragePathsHolder uses this package-level entry; the byte argument is ignored and only
	 * makes this signature differ from the private constructor.
	 */
	StoragePaths(byte unused) {
		this();
	}

	private StoragePaths() {
		settingsIni = new IniReader();
        //Files and Dirs
        try {
        	settingsIni.loadFile("UCMobile/setting/res.ini", true);
        } catch (IOException e) {
            ErrorReporter.onCaughtException();
        }
	}

	/**
	 * 返回特定资源的全路径
	 * 
	 * @param resourceName
	 *            资源名
	 * @param isMatchLanguage
	 *            是否需要匹配语言
	 * @return 全路径
	 */
	public final String getPath(String resourceName, boolean isMatchLanguage) {
		String dir = getDirectory(resourceName, isMatchLanguage);
		// When the resource is absent, dir is null, and string concatenation turns that into the
		// text "null" here instead of returning null.
		return GlobalConst.gDataDir + "/" + dir;
	}

	/**
	 * 返回特定资源的目录路径
	 * 
	 * @param resourceName
	 *            资源名
	 * @param isMatchLanguage
	 *            是否需要匹配语言
	 * @return 目录路径
	 * 		<p>
	 *         如果未提供此资源则返回空
	 */
	public final String getDirectory(String resourceName, boolean isMatchLanguage) {
		String path = settingsIni.getString("Dirs", resourceName);
		String dir = null;
		if (!StringUtils2.isEmpty(path)) {
			dir = path.replace('\\', '/');
			dir = dir.replace("\"", "");

			if (!dir.endsWith("/")) {
				dir = dir + "/";
			}

			if (isMatchLanguage) {
				// 需要匹配语言的情况
				String lang = SettingModel.getSystemSettingLang();
				// A language that the setting model does not report as hard-coded falls back to
				// en-us, so "data/us/" becomes "data/us/en-us/".
				if (!SettingModel.isHardcodeLanguage(lang)) {
					lang = "en-us";
				}
				dir = dir + lang + "/";
			}
		}
		return dir;
	}

	/**
	 * 程序数据目录
	 * 
	 * @return 路径名,其后有'/'后缀
	 */
	public static String getAppDataDir() {
		return GlobalConst.gDataDir+"/UCMobile/";
	}

    public static String getUserDataDir() {
    	return StoragePaths.getAppDataDir() + "userdata/";
    }
    
	/**
	 * 返回特定资源的全路径
	 * 
	 * @param resourceName
	 *            文件名
	 * @return 全路径
	 * 		<p>
	 *         如果未提供此资源则返回空
	 */
	public static String getUserDataFile(String resourceName) {
        String file = null;
        // Uses the shared holder instance, so the ini is read once. The result is the userdata
        // folder plus the Files entry, or null when the entry is empty or missing.
        StoragePaths settingPath = StoragePathsHolder.getInstance();
        String dir = settingPath.getPath("userdata", false);
        if (!StringUtils2.isEmpty(dir)) {
            String fileRes = settingPath.settingsIni.getString("Files",
                resourceName);
            if (!StringUtils2.isEmpty(fileRes)) {
                file = dir + fileRes;
            }
        }

        return file;
	}
	
	public static String getUsDataPath() {
		return StoragePathsHolder.getInstance().getPath("usdata", true);
	}

	public static String getUsDataDir() {
		return StoragePathsHolder.getInstance().getDirectory("usdata", true);
	}

	/** The app's folder on external storage, or the storage's root where the app has none. */
	public static String getExternalDir() {
		java.io.File dir = null;
		if (com.MelvaLor.app.AppContext.context != null) {
			dir = com.MelvaLor.app.AppContext.context.getExternalFilesDir(null);
		}
		if (dir == null) {
			dir = android.os.Environment.getExternalStorageDirectory();
		}
		return dir.getAbsolutePath();
	}

	/** The cookie database of the private (incognito) or the normal session, in the user data. */
	public static String getCookieDbPath(boolean privateMode) {
		return getUserDataDir() + (privateMode ? "cookies_private.db" : "cookies.db");
	}

	/** The folder of the app's own logs (traces, performance records). */
	public static String getLogDir() {
		return getAppDataDir() + "log";
	}

	/** The app's own data folder (where its files under UCMobile/ live). */
	public static String getDataDir() {
		return getAppDataDir();
	}
}
