/*
 * Static hub for the splash state. init builds the config and decides whether the saved snapshot
 * may be used. It starts SplashLoadTask only on devices with at least two CPUs and API level 14 or
 * higher. Other code reads the results through the getters, and release recycles both bitmaps and
 * resets every field, after which init can run again.
 */
package com.uc.browser.splashscreen;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;

import com.uc.util.device.DeviceInfo;
import com.uc.browser.LaunchState;

/**
 * 启动画面的管理器。
 */
public final class SplashManager {
	
	/**
	 * 页面快照是否可用。
	 */
	static boolean ready = false;
	
	/**
	 * 是否加载过程中。
	 */
	static boolean loading = false;
	
	/**
	 * 启动画面是否已经加载完成。
	 */
	static boolean shown = false;
	
	/**
	 * 启动画面配置。
	 */
	static SplashConfig config;
	
	/**
	 * 缓存上下文。
	 */
	static Context context;
	
	/**
	 * 已加载的启动画面。
	 */
	static BitmapDrawable splashDrawable;
	
	/**
	 * 节日启动画面图片。
	 */
	static BitmapDrawable remoteDrawable;
	
	/**
	 * 载入任务。
	 */
	private static SplashLoadTask loadTask;
	
	/**
	 * 初始化静态变量。
	 * 
	 * @param appContext 应用程序上下文。
	 * @param ignoreFestaConfig 是否忽略配置。
	 */
	public static void init(Context appContext, boolean ignoreFestaConfig) {
		// Repeated calls are ignored while a load runs or after one has succeeded.
		if (loading || shown) {
			return;
		}

		context = appContext;
		ready = false;
		config = new SplashConfig(context);

		if (!ignoreFestaConfig) {
			config.applyConfig();
		}

		// The snapshot is used only with the default splash, outside first and upgrade launches,
		// and only if the fallback font is unchanged. The font check also records the current
		// length.
		if (config.enabled && !LaunchState.isFirstLaunch(context)
				&& !LaunchState.isUpgradeLaunch(context)) {
			SplashCache.setAppContext(context);
			if (!SplashCache.hasFallbackFontChanged()) {
				if (SplashCache.hasSnapshot()) {
					ready = true;
				}
			}
		}

		// Without async loading no task runs, so splashDrawable stays null and loading stays
		// false.
		final boolean enableAsync = DeviceInfo.getCpuCount() >= 2
				&& Build.VERSION.SDK_INT >= 14;

		if (enableAsync) {
			loadTask = new SplashLoadTask();
			loadTask.execute();
		}
	}

	/**
	 * 释放内部封装的两个 Bitmap。
	 */
	public static void release() {
		if (splashDrawable != null) {
			if (splashDrawable.getBitmap() != null) {
				splashDrawable.getBitmap().recycle();
			}
		}
		splashDrawable = null;
		if (remoteDrawable != null) {
			if (remoteDrawable.getBitmap() != null) {
				if (!remoteDrawable.getBitmap().isRecycled()) {
					remoteDrawable.getBitmap().recycle();
				}
			}
		}
		remoteDrawable = null;
		if (loadTask != null) {
			// The task is cancelled only while it is still loading.
			if (loading) {
				loadTask.cancel(true);
			}
		}
		loadTask = null;
		config = null;
		context = null;
		loading = false;
		shown = false;
	}
	
	/**
	 * @return boolean 页面快照是否可用。
	 */
	public static boolean isReady(){
		return ready;
	}
	
	/**
	 * @return boolean whether the splash image is still being loaded.
	 */
	public static boolean hasPendingSplash() {
		return loading;
	}

	/**
	 * @return boolean 启动画面是否已经加载完成。
	 */
	public static boolean isShown(){
		return shown;
	}
	
	/**
	 * @return Drawable 启动画面。
	 */
	public static BitmapDrawable getSplashDrawable(){
		return splashDrawable;
	}
	
	public static BitmapDrawable getRemoteDrawable(){
		return remoteDrawable;
	}

	/**
	 * 获取配置文件。
	 * 
	 * @param appContext 应用程序上下文。
	 * @return SplashConfig 启动画面配置文件。
	 */
	public static SplashConfig getConfig(Context appContext) {
		// Keeps an existing context. A missing config is built and always has the INI files
		// applied, unlike init called with ignoreFestaConfig.
		if (SplashManager.context == null) {
			SplashManager.context = appContext;
		}

		if (config == null) {
			config = new SplashConfig(SplashManager.context);
			config.applyConfig();
		}
		return config;
	}
}
