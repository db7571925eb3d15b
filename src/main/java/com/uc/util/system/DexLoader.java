/*
 * Loads dex modules that are copied from the APK assets into a private directory and optimized
 * there. loadDexCached is synchronized on the class; it counts a module as loaded when a check
 * class already resolves, and otherwise runs loadDexFile, which copies, verifies, optimizes and
 * reports stats. Background entry points pair a DexLoadTask with a LoadCallbackTask around a
 * shared DexFlagOn, and wrap the caller in RetryLoadCallback for up to two retries. loadAllDex
 * walks the DexModule values in turn through LoadAllCallback, using the static loadIndex.
 */
package com.uc.util.system;

import android.content.Context;
import android.util.Log;

import com.MelvaLor.app.AppContext;
import com.MelvaLor.model.StatsModelOffline;
import com.uc.util.assistant.TaskScheduler;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * ClassLoader 管理辅助类<br>
 * 封装一些对dex class load的辅助操作管理，包括：
 * <ol>
 * <li>对外提供触发加载dex的入口 loadDex(Context, DexModule)
 * <li>dex加载失败，自动重试
 * <li>判断类是否可用 Class.forName(...)
 * </ol>
 */
public final class DexLoader {
	/**
	 * Position in DexModule.values() of the module the preload chain is on; LoadAllCallback
	 * advances it after each module, so it carries state across calls.
	 */
	static int loadIndex = 0;

	/**
	 * 加载指定模块的dex，模块映射关系参见：{@link DexModule}
	 *
	 * @param context
	 *            context for load dex
	 * @param dexType
	 *            DexModule
	 * @return dex加载状态：
	 *            1：加载成功
	 *            2：异常
	 *            4：无法找到相应的dex包
	 *            8：dex文件不完整
	 *            16：dex优化odex失败
	 */
	public static int loadDex(Context context, DexModule dexType) {
		// Passes the module's implClassName, so a module whose class already resolves counts as
		// loaded without touching the file, and nothing is recorded.
		return loadDexCached(context, dexType, false, dexType.implClassName);
	}

	/**
	 * 后台load dex
	 *
	 * @param context
	 *            the context
	 */
	static void loadDexInBackground(Context context, DexModule dexType, DexLoadCallback callback, boolean sync) {
		// The load task writes this object and the callback task reads it, which is how the status
		// code reaches the callback.
		DexFlagOn result = new DexFlagOn();
		// Built with recordResult false and a null check class, so loadDexCached always goes to
		// loadDexFile and records nothing; RetryLoadCallback does the recording instead.
		DexLoadTask loadTask = new DexLoadTask(dexType, System.currentTimeMillis(), result, context);// 需要执行的dex load操作任务
		LoadCallbackTask callbackTask = callback == null ? null : new LoadCallbackTask(callback, dexType, result);// dex load 完毕后回调接口任务（如果有）
		if (sync) {
			TaskScheduler.executeSync(0, loadTask, callbackTask);
		} else {
			TaskScheduler.executeAsync(loadTask, callbackTask, 0);
		}
	}

	/**
	 * 逐个load dex包，用做于预load
	 *
	 * @param forceReload
	 *            为true时记录加载结果
	 * @param sync
	 *            为true时按 DexModule.isEnabled 判断是否跳过，否则按 DexModule.isDeferred 判断
	 */
	public static void loadAllDex(boolean forceReload, boolean sync) {
		// Resumes from the current loadIndex rather than zero; once the index has reached the
		// module count, the call does nothing.
		if (loadIndex < DexModule.values().length) {
			loadDexIfNeeded(DexModule.values()[loadIndex], forceReload, new LoadAllCallback(forceReload, sync), sync);
		}
	}

	/**
	 * 调度预load dex任务
	 *
	 * @param ctx
	 *            the context
	 */
	public static void scheduleLoadAll(Context ctx) {
		TaskScheduler.post(new PreloadTask(ctx));
	}

	/**
	 * 判断类是否可用
	 *
	 * @param clazz
	 *            全限定类名
	 * @return true： 可用，false：不可用
	 */
	public static boolean isClassAvailable(String clazz) {
		try {
			// Class.forName(String) throws instead of returning null when the class is missing, so
			// the catch is the not-found path.
			if (Class.forName(clazz) != null) {// 判断是否load了该类
				return true;
			}
		} catch (Throwable e) {// ClassNotFoundException
			new StringBuilder("Class: ").append(clazz).append(", not loaded in DVM!");
		}
		return false;
	}

	/**
	 * 加载dex<br>
	 *
	 * @param dexType
	 *            DexModule
	 * @return dex加载状态：
	 *            1：加载成功
	 *            2：异常
	 *            4：无法找到相应的dex包
	 *            8：dex文件不完整
	 *            16：dex优化odex失败
	 */
	static synchronized int loadDexCached(Context ctx, DexModule dexType, boolean recordResult, String checkClass) {
		int ret;
		// dex load之前，判断类是否可用，如果可用的话，默认均为加载成功
		if (!DexLoadStats.skipClassCheck && null != checkClass && checkClass.length() > 0 && isClassAvailable(checkClass)) {
			// Success without a file load needs skipClassCheck off and a non-empty check class
			// that resolves; a null or empty name always falls through.
			ret = 1;
		}					else {
			// dex不能load，需要进行重新处理
			ret = loadDexFile(ctx, dexType);
			// 记录dex加载结果
			if (recordResult && !DexModule.CORE.equals(dexType)) {
				DexLoadStats.recordLoadResult(dexType, ret);
			}
		}
		return ret;
	}

	/**
	 * Dex 加载过程如下:<br>
	 * 1. 获取dex的位置 2. 复制dex到应用私有目录下
	 * 3. 对dex进行odex优化 4. 优化失败时删除已安装的dex
	 *
	 * @param context
	 *            context
	 * @param dexType
	 *            type
	 * @return 1：加载成功，2：加载异常，4：copy from assets失败，8：dex文件不完整，16：dex优化odex失败
	 */
	private static int loadDexFile(Context context, DexModule dexType) {
		int ret = 2;
		DexModule config = dexType;

		new StringBuilder("type: ").append(dexType.ordinal()).append(", name: ").append(dexType.name());

		// The file lives in the app's private "asset_dex" directory under the module's jarName,
		// the same place copyDexFromAssets writes to.
		File dexFile = new File(context.getDir("asset_dex", 0).getAbsolutePath(), config.jarName);
		// 1.查看是否存在dex,若不存在,拷贝一份到dex目录下
		if (!dexFile.exists()) {
			try {
				if (!copyDexFromAssets(context, config)) {
					ret = 4;
				}
			}
					catch (Throwable e) {
				ret = 4;
			}
					finally {
				// Runs whether the copy succeeded, returned false or threw, so the module's stored
				// hash is reset after every copy attempt.
				DexInstallManager.resetDexHash(context, config);
			}
		}
		// Checked again instead of using an else branch, because a successful copy has just
		// created the file; a failed copy leaves no file, so the result is 4.
		if (dexFile.exists()) {
			boolean isComplete = DexInstallManager.ensureDexReady(context, config);
			if (!isComplete) {
				ret = 8;
				// Example: module ordinal 3 logs "ucedex_v_3020" when incomplete and
				// "ucedex_v_3010" when complete.
				StatsModelOffline.addOfflineCustomStats(String.format("ucedex_v_%d020", config.ordinal()));
			}
					else {
				StatsModelOffline.addOfflineCustomStats(String.format("ucedex_v_%d010", config.ordinal()));
			}
			if (isComplete) {
				long s = -123456789;
				long e = -123456789;
				StringBuffer sb = new StringBuffer();
				// Computed before verification and optimization, so it reflects the install state
				// as found; it picks suffix 052 or 050 on success and 062 or 060 on failure.
				boolean isDexInstalled = needsRepair(context, config);
				try {
					s = System.currentTimeMillis();
					String dexFilePath = dexFile.getAbsolutePath();
					boolean checkedChanged = DexInstallManager.checkAndVerifyDex(context, config);
					String odexRet = DexOptimizer.optimize(context, dexFilePath);
					if (!checkedChanged) {
						DexInstallManager.saveDexHash(context, config);
					}
					e = System.currentTimeMillis();
					sb.append(odexRet);
					// Any result other than "success", ignoring case, becomes an exception so that
					// failure handling sits in the one catch block, which adds the odex text in sb
					// to the report.
					if (!"success".equalsIgnoreCase(odexRet)) {
						throw new Exception("fail");
					}
					ret = 1;
					if (isDexInstalled) {
						StatsModelOffline.addOfflineCustomStats(String.format("ucedex_%d052", config.ordinal()));
					}
							else {
						StatsModelOffline.addOfflineCustomStats(String.format("ucedex_%d050", config.ordinal()));
					}
				}
						catch (Throwable t) {
					ret = 16;
					DexInstallManager.deleteInstalledDex(context, config);
					int dexTypeID = config.ordinal();
					OfflineStatsReporter.addRuntimeStats();
					if (isDexInstalled) {
						StatsModelOffline.addOfflineCustomStats(String.format("ucedex_%d062", dexTypeID));
					}
							else {
						StatsModelOffline.addOfflineCustomStats(String.format("ucedex_%d060", dexTypeID));
					}
					sb.insert(0, "TYPE: loadDexException\n");
					OfflineStatsReporter.reportStats(sb.toString());
				}
						finally {
					// 上报此次加载耗时统计
					OfflineStatsReporter.addDexInjectStats(config, isDexInstalled, e - s);
				}
			}
		}
				else {
			ret = 4;
		}
		return ret;
	}

	/**
	 * True when DexInstallManager reports the module as not installed or not valid.
	 */
	public static boolean needsRepair(Context ctx, DexModule dexModule) {
		boolean isNotInstalled = !DexInstallManager.isDexInstalled(ctx, dexModule);
		boolean isInvalid = !DexInstallManager.isDexValid(ctx, dexModule);
		return isNotInstalled || isInvalid;
	}

	/**
	 * 从Assests文件夹拷贝dex包到jar目录下
	 *
	 * @param ctx
	 *            Context
	 * @param dexType
	 *            Dex类型
	 * @return true：拷贝成功，false：失败
	 */
	public static boolean copyDexFromAssets(Context ctx, DexModule dexType) {
		// Returns true without copying when the target file already exists, and false when the
		// asset cannot be opened or the copy throws.
		boolean ret = true;
		File entryFile = null;
		boolean dexExist = false;
		InputStream is = null;

		try {
			is = ctx.getAssets().open("dex/" + dexType.jarName);
		}
				catch (Throwable e) {
			dexType.ordinal();
			return false;
		}

		OutputStream os = null;
		try {
			File dexDir = new File(ctx.getDir("asset_dex", 0).getAbsolutePath());
			if (!dexDir.exists()) {
				// A created directory and a failed one are counted under different keys; the
				// failure throws, so the catch below counts it as an I/O error.
				if (dexDir.mkdirs()) {
					StatsModelOffline.addOfflineCustomStats("ucedex_cf_2_c");
				}
						else {
					StatsModelOffline.addOfflineCustomStats("ucedex_cf_2_d");
					throw new IOException(dexDir.getName() + ": dir.mkdirs() fail!");
				}
			}
			// dex复制文件前
			entryFile = new File(dexDir, dexType.jarName);
			if (!entryFile.exists()) {
				entryFile.createNewFile();
				// Records whether the empty target file was created; this later splits I/O
				// failures into cf_2_a and cf_2_b.
				dexExist = entryFile.exists();

				long startByTs = System.currentTimeMillis();
				is = new BufferedInputStream(is);
				os = new BufferedOutputStream(new FileOutputStream(entryFile));
				byte[] buffer = new byte[4096];
				int read;
				while (-1 != (read = is.read(buffer))) {
					os.write(buffer, 0, read);
				}
				long stats = System.currentTimeMillis() - startByTs;
				int dexTypeID = dexType.ordinal();
				StatsModelOffline.addOfflineCustomStats(String.format("ucedex_%d020", dexTypeID));// ok
				StatsModelOffline.addOfflineShellSelfStats("ucedex_s000", String.valueOf(dexTypeID));
				StatsModelOffline.addOfflineShellSelfStats(String.format("ucedex_s06%d", dexTypeID), String.valueOf(stats));
				
				OfflineStatsReporter.addDeviceStats();
			}

		}
				catch (Throwable e) {
			// copy dex文件失败
			ret = false;
			if (entryFile != null) {
				// The partly written file is deleted so that the exists() check in loadDexFile
				// does not take it for a good copy.
				entryFile.delete();
			}
			// 统计一下失败情况
			int dexTypeID = dexType.ordinal();
			String cause = Log.getStackTraceString(e);
			StatsModelOffline.addOfflineCustomStats(String.format("ucedex_%d030", dexTypeID));// err
			StatsModelOffline.addOfflineCustomStats("ucedex_cf_0");
			OfflineStatsReporter.addRuntimeStats();
			if (e instanceof OutOfMemoryError) {
				StatsModelOffline.addOfflineCustomStats("ucedex_cf_1");
			}
					else if (e instanceof IOException) {

				StatsModelOffline.addOfflineCustomStats("ucedex_cf_2");
				if (dexExist) {
					StatsModelOffline.addOfflineCustomStats("ucedex_cf_2_a");
				}
						else {
					StatsModelOffline.addOfflineCustomStats("ucedex_cf_2_b");
				}
				try {
					// The stack trace is lowercased and searched for "no space left" to count
					// full-storage failures separately.
					if (cause.toLowerCase().contains("no space left")) {
						StatsModelOffline.addOfflineCustomStats("ucedex_cf_2_1");
					}
				}
						catch (Throwable ee) {
				}
			}
			cause = "Copy Dex Jar error: " + cause;
			StringBuffer sb = new StringBuffer(cause);
			sb.insert(0, "TYPE: copyDexException\n");
			OfflineStatsReporter.reportStats(sb.toString());
		}
		finally {
			try {
				is.close();
				os.close();
			}
					catch (Exception e) {
			}
		}
		return ret;
	}

	/**
	 * 执行加载Dex，并在完毕后回调指定函数
	 *
	 * @param dexType
	 *            dex类型,见{@link com.uc.util.system.DexModule}
	 * @param callback
	 *            回调函数，见{@link com.uc.util.system.DexLoadCallback}
	 */
	public static void loadDexWithCallback(DexModule dexType, DexLoadCallback callback) {
		long start = System.currentTimeMillis();
		// Always loads asynchronously with result recording on; TimedLoadCallback wraps the caller
		// so that timing covers the whole load, retries included.
		loadDexInternal(dexType, true, new TimedLoadCallback(dexType, start, callback), false);
	}

	/**
	 * 根据模块状态决定是否加载dex，不需要加载时直接回调失败
	 *
	 * @param dexType
	 *            dex模块
	 * @param forceReload
	 *            为true时记录加载结果
	 * @param callback
	 *            加载完毕后的回调
	 * @param sync
	 *            为true时按 DexModule.isEnabled 判断是否跳过，否则按 DexModule.isDeferred 判断
	 */
	static void loadDexIfNeeded(DexModule dexType, boolean forceReload, DexLoadCallback callback, boolean sync) {
		boolean skipLoad;
		if (sync) {
			// In sync mode a module is skipped when isEnabled returns true, otherwise when
			// isDeferred returns true; a skipped module reports failure with a null result, and
			// LoadAllCallback then moves on to the next.
			skipLoad = DexModule.isEnabled(dexType);
		}
				else {
			skipLoad = DexModule.isDeferred(dexType);
		}

		if (skipLoad) {
			if (null != callback) {
				callback.onLoadFinished(false, null);
			}
		}
				else {
			loadDexInternal(dexType, forceReload, callback, true);
		}
	}

	/**
	 * 类已可用时直接回调成功，否则在后台加载dex，失败时自动重试
	 *
	 * forceReload 为true时记录加载结果
	 */
	private static void loadDexInternal(DexModule dexType, boolean forceReload, DexLoadCallback callback, boolean sync) {
		// An already resolvable class reports success at once, with no file work and no retry
		// wrapper.
		if (isClassAvailable(dexType.implClassName)) {
			if (null != callback) {
				callback.onLoadFinished(true, new DexFlagOn());// 没有加载dex，算成功
			}
		}
				else {
			// 类不可用，需要加载dex
			Context context = AppContext.getApplicationContext();
			DexFlagOff flag = new DexFlagOff();
			long startTime = System.currentTimeMillis();
			loadDexInBackground(context, dexType, new RetryLoadCallback(flag, dexType, context, sync, startTime, callback, forceReload), sync);
		}
	}

	/**
	 * 执行后台Runnable
	 *
	 * @param task
	 *            任务实例
	 */
	protected static void runInBackground(Runnable task) {
		TaskScheduler.execute(2, task);
	}
}
