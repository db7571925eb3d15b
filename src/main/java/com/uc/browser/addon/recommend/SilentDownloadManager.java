/*
 * Manages the files and download tasks behind silent addon downloads. It finds an existing task or
 * APK for an addon id, and it starts new tasks that carry the addon id and creation time. Before
 * starting a task it trims older ones to stay within a maximum. The constructor registers
 * listeners with DownloadTaskCenter and AddonManager and publishes itself as the static instance
 * that AddonRecommender uses. removeTask both flags a task and deletes its file.
 */
package com.uc.browser.addon.recommend;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.MelvaLor.model.SettingModel;
import com.MelvaLor.shellnetwork.URLUtil;
import com.uc.addon.engine.AddonInfo;
import com.uc.addon.engine.AddonListener;
import com.uc.addon.engine.AddonWrapper;
import com.uc.browser.download.DownloadTaskData;
import com.uc.browser.download.DownloadTaskManager;
import com.uc.browser.download.service.DownloadTaskCenter;
import com.uc.browser.download.service.TaskListener;
import com.uc.framework.AddonManager;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.system.StoragePathHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * 静默下载管理
 * 
 */
public final class SilentDownloadManager {
	/**
	 * Every construction overwrites this, so the most recently created manager is the one
	 * resolveState uses.
	 */
	static SilentDownloadManager instance;
	private TaskListener downloadListener = new DownloadEventListener(this);
	private AddonListener addonListener = new AddonBarItemView(this);
	Context context;
	private Comparator comparator = new NewestTaskFirstComparator(this);

	SilentDownloadManager(Context paramContext) {
		this.context = paramContext;
		DownloadTaskCenter.getInstance().addListener(this.downloadListener);
		AddonManager.getInstance().addAddonListener(this.addonListener);
		instance = this;
	}

	/**
	 * A null or empty addon list, or no AddonInfo whose id equals the argument, gives false.
	 */
	static boolean isAddonInstalled(String paramString) {
		ArrayList localArrayList = AddonManager.getInstance().getAddonList();
		boolean bool = false;
		if (localArrayList != null) {
			int i = localArrayList.size();
			bool = false;
			if (i > 0) {
				Iterator localIterator = localArrayList.iterator();
				while (localIterator.hasNext()) {
					AddonInfo localAddonInfo = ((AddonWrapper) localIterator
							.next()).getAddonInfo();
					if ((localAddonInfo != null)
							&& (paramString.equals(localAddonInfo.id)))
						return true;
				}
			}
		}
		return bool;
	}

	static String getTaskPath(DownloadTaskData paramDownloadTaskData) {
		// Path and name are joined as stored with no separator added, so path "/a/" and name
		// "b.apk" give "/a/b.apk".
		return paramDownloadTaskData.getString("download_taskpath")
				+ paramDownloadTaskData.getString("download_taskname");
	}

	static String getTempDir() {
		String str = StoragePathHelper.getSavePath();
		// The tmpApk segment is added only when the save path doesn't already end with a
		// separator. A path ending in one, or null, is returned unchanged.
		if ((str != null) && (!(str.endsWith(File.separator))))
			str = str + File.separator + "tmpApk";
		return str;
	}

	static List getAllDownloadTasks() {
		List localList1 = DownloadTaskCenter.getInstance().getTasksByType(5);
		List localList2 = DownloadTaskCenter.getInstance().getFinishedTasksByType(5);
		// Merges both type-5 lists into a new list, skipping a null one; the result can be empty
		// but is never null.
		ArrayList localArrayList = new ArrayList();
		if ((localList1 != null) && (localList1.size() > 0))
			localArrayList.addAll(localList1);
		if ((localList2 != null) && (localList2.size() > 0))
			localArrayList.addAll(localList2);
		return localArrayList;
	}

	public static String extractDownloadUrl(String paramString) {
		String str1 = paramString;
		// For example, "ext:uc_dw:A|B" yields "A"; input without the prefix is returned as is.
		if (str1.startsWith("ext:uc_dw:")) {
			str1 = str1.substring("ext:uc_dw:".length());
			String[] arrayOfString = str1.split("\\|");
			if (arrayOfString != null && arrayOfString.length > 0)
				str1 = arrayOfString[0];
		}
		return str1;
	}

	final void silentDownload(String paramString1, String paramString2,
			int paramInt) {
		List localList = getAllDownloadTasks();
		int i = localList.size();
		// When the task count reaches the limit, the list is sorted with the comparator and i -
		// max + 1 tasks are removed from its end. That leaves max - 1, so the new task brings the
		// total to max. For example, 7 tasks with max 5 removes indices 6, 5 and 4.
		if (i >= paramInt) {
			Collections.sort(localList, this.comparator);
			int j = i - paramInt + 1;
			for (int k = 1;; k++) {
				if (k > j)
					break;
				if (i - k >= 0)
					removeTask((DownloadTaskData) localList.get(i - k));
			}
		}
		String str1 = extractDownloadUrl(paramString1);
		String str3 = getTempDir();
		DownloadTaskCenter.getInstance();
		// A null or empty URL starts no task, even though trimming above has already happened.
		if (str1 != null && !("".equals(str1))) {
			String str2 = URLUtil.getFileNameFromUrl(str1);
			if (str3 == null)
				str3 = StoragePathHelper.getSavePath();
			String str4 = File.separator;
			boolean bool = str3.endsWith(File.separator);
			String str5 = "";
			if (bool)
				str4 = str5;
			String str6 = str3 + str4 + str2;
			File localFile = new File(str6);
			// Any file already at the target path is deleted before the task is added.
			if (localFile.exists())
				localFile.delete();
			DownloadTaskData localDownloadTaskData = DownloadTaskData.create(
					str1, str3, str2, 5, 2);
			localDownloadTaskData.setExtra("silent_download_addon_id",
					paramString2);
			localDownloadTaskData.setExtra("silent_download_addon_create",
					String.valueOf(System.currentTimeMillis()));
			DownloadTaskManager.addTask(localDownloadTaskData, true, true);
		}
	}

	static void removeTask(DownloadTaskData paramDownloadTaskData) {
		DownloadTaskCenter.getInstance();
		// setTaskFlag receives the task id and true, then the file at getTaskPath is deleted.
		DownloadTaskCenter.setTaskFlag(
				paramDownloadTaskData.getInt("download_taskid"), true);
		String str = getTaskPath(paramDownloadTaskData);
		new File(str).delete();
	}

	static SilentDownloadTask findTask(String paramString, boolean paramBoolean) {
		List localList;
		// true searches getTasksByType(5) and false searches getFinishedTasksByType(5). A task
		// matches only if its loaded addonId equals the argument and its file exists, so a match
		// with a missing file is skipped and the search continues.
		if (paramBoolean)
			localList = DownloadTaskCenter.getInstance().getTasksByType(5);
		else
			localList = DownloadTaskCenter.getInstance().getFinishedTasksByType(5);
		if ((localList != null) && (localList.size() > 0)) {
			Iterator localIterator = localList.iterator();
			while (localIterator.hasNext()) {
				DownloadTaskData localDownloadTaskData = (DownloadTaskData) localIterator
						.next();
				SilentDownloadTask localSilentDownloadTask = new SilentDownloadTask(
						localDownloadTaskData);
				localSilentDownloadTask.load();
				if (paramString.equals(localSilentDownloadTask.addonId)) {
					boolean pathValid = false;
					if (localDownloadTaskData != null) {
						String str = getTaskPath(localDownloadTaskData);
						if (new File(str).exists())
							pathValid = true;
					}
					if (pathValid)
						return localSilentDownloadTask;
				}
			}
		}
		return null;
	}

	static int getMaxAutoTask() {
		// The result falls back to 5 when DownloadWifiAutoMaxTask is missing or not an integer,
		// and the parse error is reported.
		int i = 5;
		try {
			String str = SettingModel
					.getValueByKey("DownloadWifiAutoMaxTask");
			i = Integer.valueOf(str).intValue();
			return i;
		} catch (Exception localException) {
			ErrorReporter.report();
		}
		return i;
	}

	static String toSettingKey(String paramString) {
		String str1 = "";
		// Appends each character's code plus its index as a decimal number: "ab" gives 97+0 and
		// 98+1, i.e. "9799". An empty string gives an empty key.
		for (int i = 0;; i++) {
			if (i >= paramString.length())
				return str1;
			char c = paramString.charAt(i);
			String str2 = str1 + (c + i);
			str1 = str2;
		}
	}

	final File findDownloadedApk(String addonId, PackageManager paramPackageManager) {
		String savePath = StoragePathHelper.getSavePath();

		File localDir = new File(savePath);
		// Lists the save directory through the PanelCallback filter, skips directories, and
		// returns the first file whose archive package name equals addonId. An unlistable
		// directory or no match gives null.
		File[] arrayOfFile = localDir.listFiles(new PanelCallback(this));
		if (arrayOfFile != null && arrayOfFile.length > 0) {
			for (int i = 0; i < arrayOfFile.length; i++) {
				String str = arrayOfFile[i].getAbsolutePath();
				if (!(arrayOfFile[i].isDirectory())) {
					PackageInfo localPackageInfo = paramPackageManager
							.getPackageArchiveInfo(str, 0);
					if ((localPackageInfo != null) && (localPackageInfo.packageName != null) && 
							(localPackageInfo.packageName.equals(addonId)))
						return arrayOfFile[i];
				}
			}
		}
		return null;
	}
}
