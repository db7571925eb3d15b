/*
 * Keeps the on-disk data behind the snapshot splash: a bitmap of the home page, a file of recorded
 * startup durations, and a file holding the length of the system fallback font. recordStartupTime
 * measures the time since app start, keeps only the latest value and sets collectingStartup.
 * saveSnapshot checks that flag before drawing the home page into a bitmap and saving it.
 * setAppContext must run before the snapshot path, delete and font methods, because they read the
 * context's data directory.
 */
package com.uc.browser.splashscreen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.MelvaLor.app.AppContext;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.uc.GlobalConst;
import com.uc.browser.UCMobileApp;
import com.uc.browser.skinmgmt.SkinPainter;
import com.uc.browser.webwindow.WebWindow;
import com.uc.browser.webwindow.WebWindowHost;
import com.uc.util.hosts.BitmapUtils;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.device.DeviceInfo;
import com.uc.util.hosts.ViewHelper2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 启动画面缓存器。
 */
public final class SplashCache {
	
	/**
	 * SplashManager.init sets this before it checks the font and the snapshot. getSnapshotPath,
	 * deleteSnapshots and hasFallbackFontChanged all dereference it.
	 */
	private static Context appContext;
	
	public static void setAppContext(Context context){
		appContext = context;
	}
	
	/**
	 * 快照路径。
	 */
	private static String snapshotPath;
	
	/**
	 * 启动时间阈值，单位毫秒。
	 */
	private static final int startupThresholdMs = 2000;
	
	public static String getSnapshotPath(){
		// The path is built on first use and cached, so later calls keep the first context's data
		// directory.
		if (snapshotPath == null || snapshotPath.length() == 0) {
			snapshotPath = appContext.getApplicationInfo().dataDir
					+ "/UCMobile/userdata/viewcache2";
		}
		new StringBuilder().append("snapshot file path: ").append(snapshotPath);
		return snapshotPath;
	} 

	/**
	 * 检查是否存在页面快照。
	 * 
	 * @return boolean 存在页面快照时返回true，否则false。
	 */
	public static boolean hasSnapshot() {
		final File snapshotFile = new File(getSnapshotPath());
		return snapshotFile.exists();
	}
	
	/**
	 * 是否允许保存快照：仅当记录的最后一次启动时间不超过阈值时为 true。
	 */
	private static boolean collectingStartup = false;

	/**
	 * 保存页面快照。
	 * 
	 * @param homePage 首页数据。
	 * @param webWindowController 窗口控制器。
	 */
	public static void saveSnapshot(WebWindow homePage,
			WebWindowHost webWindowController) {
		// Without both the home window and its host nothing is drawn.
		if (homePage == null || webWindowController == null) {
			return;
		}
		// Each check runs only if the previous one passed, so the conditions form one chained AND.
		// The last of them requires DeviceInfo.sizeC to be no greater than DeviceInfo.sizeD.
		boolean shouldGrabSnapshot = SettingFlags.getFlag("6B5952CE1D3338AE1CF832C8FDFDEA75");
		if (shouldGrabSnapshot) {
			shouldGrabSnapshot = SkinPainter.isSkinActive();
		}
		if (shouldGrabSnapshot) {
			shouldGrabSnapshot = homePage.hasHomePage();
		}
		if (shouldGrabSnapshot) {
			shouldGrabSnapshot = SplashCache.collectingStartup;
		}
		if (shouldGrabSnapshot) {
			shouldGrabSnapshot = DeviceInfo.sizeC <= DeviceInfo.sizeD;
		}
		if (shouldGrabSnapshot) {
			shouldGrabSnapshot = !SettingFlags
					.getFlag("2D780B80EE2E4F0994004704C882D45D");
			// A set second flag is cleared here, so it suppresses exactly one save; the next
			// qualifying call proceeds.
			if (!shouldGrabSnapshot) {
				SettingFlags.setFlag("2D780B80EE2E4F0994004704C882D45D", false);
			}
		}
		if (!shouldGrabSnapshot) {
			return;
		}
		// The old files are deleted before the bitmap is made, so a failed bitmap allocation
		// leaves no snapshot on disk.
		SplashCache.deleteSnapshots();
		final long currentTimeMillis = System.currentTimeMillis();
		// Bitmap 创建失败时不截图。
		Bitmap bitmap_p = BitmapUtils.createBitmap(DeviceInfo.sizeC,
				DeviceInfo.sizeD, Bitmap.Config.ARGB_8888);
		if (null != bitmap_p) {
			Canvas canvas = new Canvas(bitmap_p);
			homePage.prepareSnapshot(bitmap_p, true, false);
			homePage.resetTitleBar();
			// Content is drawn first and the overlay on top of it, into a bitmap sized sizeC by
			// sizeD.
			homePage.drawContent(canvas);
			// 横屏的时候不截覆盖层
			if (!ViewHelper2.isTabletLandscape) {
				homePage.drawOverlay(canvas);
			}
			BitmapUtils.saveBitmap(bitmap_p, SplashCache.getSnapshotPath());
		}
		new StringBuilder().append("saveSnapshot consumes: ").append(
				System.currentTimeMillis() - currentTimeMillis);
	}
	
	/**
	 * Removes both the current snapshot file and the file named viewcache in the same userdata
	 * directory.
	 */
	public static void deleteSnapshots() {
		final File snapshotFile_p = new File(getSnapshotPath());
		if (snapshotFile_p.exists()) {
			snapshotFile_p.delete();
		}
		final File snapshotFile = new File(appContext
				.getApplicationInfo().dataDir
				+ "/UCMobile/userdata/viewcache");
		if (snapshotFile.exists()) {
			snapshotFile.delete();
		}
	}
	
	/**
	 * 启动时间文件路径。
	 */
	static String getStartupTimePath() {
		// Built from GlobalConst.gDataDir rather than the app context, so it works before
		// setAppContext.
		return GlobalConst.gDataDir + "/UCMobile/userdata/viewcache.dat";
	}

	/**
	 * @return List 已存在的启动时间。如果没有，返回空的表。
	 */
	private static List loadStartupTimes() {
		// Reads one integer per line. A line that does not parse ends the read, the error is
		// reported, and the values read so far are returned.
		final File startupTimeFile = new File(getStartupTimePath());
		final List list = new ArrayList();
		if (startupTimeFile.exists()) {
			try {
				final BufferedReader bufferedReader = new BufferedReader(
						new FileReader(startupTimeFile));
				while (true) {
					final String line = bufferedReader.readLine();
					if (line == null) {
						break;
					}
					list.add(Integer.valueOf(line));
				}
				bufferedReader.close();
			} catch (Exception e) {
				ErrorReporter.report();
			}
		}
		return list;
	}

	/**
	 * 记录启动时间。
	 */
	public static void recordStartupTime() {
		// Elapsed milliseconds since the app's recorded start time, narrowed to int.
		int startupTimeInt = (int) (System
				.currentTimeMillis() - UCMobileApp
				.getStartTimeMillis());
		final List startupTimeList = loadStartupTimes();
		boolean isReachCountThreshold = false;
		// A new sample is added only on a non-new install whose config still uses the default
		// splash. Only then is the file rewritten.
		if (!SettingModel.getBooleanValueByKey("InstallIsNewInstall", false)) {
			final SplashConfig config = SplashManager.getConfig(AppContext.context);
			if (config != null) {
				// 仅使用默认启动画面时记录启动时间。
				if (config.enabled) {
					isReachCountThreshold = true;
					startupTimeList.add(Integer.valueOf(startupTimeInt));
				}
			}
		}
		// Example: stored [1800] plus a new 2300 gives [1800, 2300], which is trimmed to [2300].
		// Since 2300 > 2000, collectingStartup becomes false and saveSnapshot skips. With no new
		// sample, the last stored value decides; with an empty list the flag is false.
		SplashCache.collectingStartup = true;
		final int startupTimeListSize = startupTimeList.size();
		if (startupTimeListSize > 0) {
			new StringBuilder().append("startupTimeList size reach StartupCountThreshold: ").append(startupTimeList.size());
			while (startupTimeList.size() > 1) {
				//只保留最后一次启动时间
				startupTimeList.remove(0);
			}
			//最后一次启动时间超过阈值时，不再保存快照。
			for(Iterator iter = startupTimeList.iterator();iter.hasNext();){
				if(((Integer)iter.next()).intValue() > SplashCache.startupThresholdMs){
					SplashCache.collectingStartup = false;
					break;
				}
			}
		} else {
			SplashCache.collectingStartup = false;
		}
		if (isReachCountThreshold) {
			// Written on a background task, replacing the file with the single kept value.
			TaskScheduler.schedule(0, new StartupTimeWriter(startupTimeList));
		}
	}
	
	/**
	 * 字体是否发生过变化。
	 * 
	 * @return boolean 字体发生过变化时返回 true，否则 false
	 */
	public static boolean hasFallbackFontChanged() {
		// A change is detected only by file length. With no stored length the old value stays 0,
		// so any nonempty font counts as changed on the first call.
		final File fontFile = new File("/system/fonts/DroidSansFallback.ttf");
		//目前只判断DroidSansFallback.ttf文件，其他的不管。
		if (!fontFile.exists()) {
			return false;
		}
		final long fontLength = fontFile.length();
		
		//旧的长度
		long oldFontLength = 0;
		final File fontingFile = new File(appContext.getApplicationInfo().dataDir
				+ "/UCMobile/userdata/viewcache.fon");
		if(fontingFile.exists()){
			try {
				BufferedReader bufferedReader = new BufferedReader(new FileReader(fontingFile));
				String line = bufferedReader.readLine();
				
				bufferedReader.close();
				// A missing or unparsable stored value leaves oldFontLength at 0.
				oldFontLength = Long.valueOf(line).longValue();
			} catch (Exception e) {
				ErrorReporter.report();
			}
		}
		if(oldFontLength != fontLength){
			//update the font file
			try {
				// The new length is saved, so the next call returns false unless the length
				// changes again.
				BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(fontingFile));
				bufferedWriter.write(Long.toString(fontLength) + "\r\n");
				bufferedWriter.close();
			} catch (Exception e) {
				ErrorReporter.report();
			}
			
			//has font changed.
			return true;
		}
		return false;
	}
}
