/*
 * Holds the splash settings, starting from built-in defaults and optionally replaced by a festival
 * or VIP INI file under the app's splash directory. applyConfig tries the festival file, then the
 * VIP file. The first file that parses and passes isConfigValid is kept and clears enabled;
 * otherwise every field goes back to its defaults. dataDir is static and set by the constructor,
 * so getLogoPath and isLogoCached rely on an instance having been created.
 */
package com.uc.browser.splashscreen;

import android.content.Context;
import android.text.TextUtils;

import com.MelvaLor.model.SettingFlags;
import com.uc.util.file.IniReader;
import com.uc.util.text.StringUtils2;
import com.uc.util.assistant.ErrorReporter;
import com.uc.browser.LaunchState;

import java.io.File;
import java.io.IOException;

/**
 * 服务器下发的启动画面配置文件。
 */
public final class SplashConfig {
	
	public SplashConfig(Context context){
		this.context = context;
		dataDir = this.context.getApplicationInfo().dataDir;
		resetDefaults();
		// On a first or upgrade launch a cached logo is deleted, so SplashLoadTask falls back to
		// the bundled asset.
		if (isLogoCached()) {
			if (LaunchState.isFirstLaunch(this.context)
					|| LaunchState.isUpgradeLaunch(this.context)) {
				// 第一次启动或者升级，清理掉logo。
				new File(getLogoPath()).delete();
			}
		}
	}
	
	private Context context;

	/**
	 * 启动画面Logo缓存路径。
	 * 
	 * @return String 启动画面Logo缓存路径。
	 */
	public static String getLogoPath() {
		// dataDir stays null until a SplashConfig has been constructed.
		return dataDir + "/splash/init_logo_small.jpg";
	}

	/**
	 * 启动画面缓存在本地吗？
	 * 
	 * @return boolean 启动画面缓存在本地时返回true，反之false。
	 */
	public static boolean isLogoCached() {
		final File logoFile = new File(getLogoPath());
		return logoFile.exists();
	}
	
	/**
	 * 应用数据目录。
	 */
	private static String dataDir;
	
	/**
	 * 启动画面存储类型。
	 */
	String storageType;
	
	/**
	 * When this is "1", isConfigValid also requires the current time to fall inside the configured
	 * window.
	 */
	private String hasTimeliness;

	/**
	 * 启动画面起始时间。
	 */
	String startTime;

	/**
	 * 启动画面结束时间。
	 */
	String endTime;

	/**
	 * 启动画面图片路径。
	 */
	String backgroundPath;
	
	String detailUrl;
	
	String adStartTime;
	
	String adEndTime;
	
	String detailName;
	
	String buttonImagePath;
	
	String disappearType;
	
	/**
	 * 是否使用默认启动画面（未应用节日或VIP配置）。
	 */
	public boolean enabled = true;

	/**
	 * 保存启动画面停留时间。
	 */
	private String spTime;
	
	/**
	 * When non-empty, the validity window uses adStartTime and adEndTime instead of startTime and
	 * endTime.
	 */
	String judgeType;
	
	private String frequency;
	
	private String enterName;
	
	public boolean firstShowToday;
	
	/**
	 * 重置默认参数。
	 */
	private void resetDefaults() {
		storageType = "1";
		hasTimeliness = "0";
		startTime = "0";
		endTime = "0";
		backgroundPath = "UCMobile/images/init_logo.jpg";
		enabled = true;
		frequency = "-1";
		judgeType = "";
		enterName = "";
		detailName = "";
		disappearType = "";
		buttonImagePath = "";
		spTime = null;
		detailUrl = null;
		adStartTime = null;
		adEndTime = null;
	}

	/**
	 * 应用配置文件。
	 */
	public final void applyConfig() {
		final String festaConfigPath = dataDir + "/splash/splash_festa_new.ini";
		final String vipConfigPath = dataDir + "/splash/splash_vip.ini";
		
		boolean vipEnabled = false;
		// If the festival file parses but fails validation, the VIP file is parsed next and
		// overwrites its fields.
		if (parseConfigFile(festaConfigPath) && isConfigValid()) {
			vipEnabled = true;
			enabled = false;
		}
		if (!vipEnabled) {
			if (parseConfigFile(vipConfigPath) && isConfigValid()) {
				vipEnabled = true;
				enabled = false;
			}
		}
		
		// Example: stored "100" and startTime "200" set firstShowToday and store "200". The next
		// launch with the same config finds them equal, so the flag stays false.
		if (!this.enabled && (!StringUtils2.isEmpty(this.detailUrl))) {
			final String getSetting = SettingFlags
					.getStringValue("splash_date_first_show");
			final String startTimeStr = this.startTime;
			if (!StringUtils2.equalsStr(getSetting, startTimeStr)) {
				this.firstShowToday = true;
				SettingFlags.setStringValue("splash_date_first_show",
						startTimeStr);
			}
		}

		// Neither file was accepted, but a parse may already have overwritten fields, so the
		// defaults are restored.
		if (!vipEnabled) {
			resetDefaults();
		}

	}
	
	/**
	 * Reads every key from section splashconfig, prefixing the background and button image names
	 * with dataDir/splash/. Returns true only when the file exists and no IOException occurs.
	 */
	private boolean parseConfigFile(String path){
		final File configFile = new File(path);
		boolean parseResult = false;
		if (configFile.exists()) {
			try {
				final IniReader reader = new IniReader(path);
				storageType = reader.getString("splashconfig", "StorageType");
				hasTimeliness = reader.getString("splashconfig", "HasTimeliness");
				startTime = reader.getString("splashconfig", "StartTime");
				endTime = reader.getString("splashconfig", "EndTime");
				backgroundPath = dataDir + "/splash/" + reader.getString("splashconfig", "BgName");
				spTime = reader.getString("splashconfig", "SpTime");
				detailUrl = reader.getString("splashconfig", "DetailUrl");
				frequency = reader.getString("splashconfig", "Frequency");
				judgeType = reader.getString("splashconfig", "JudgeType");
				enterName = reader.getString("splashconfig", "EnterName");
				detailName = reader.getString("splashconfig", "DetailName");
				disappearType = reader.getString("splashconfig", "DisappearType");
				buttonImagePath = dataDir + "/splash/" + reader.getString("splashconfig", "ButtonImageName");
				adStartTime = reader.getString("splashconfig", "AdStartTime");
				adEndTime = reader.getString("splashconfig", "AdEndTime");
				parseResult = true;
			} catch (IOException e) {
				ErrorReporter.report();
			}
		}
		return parseResult;
	}

	/**
	 * 检查配置是否有效。
	 * 
	 * @return boolean 配置有效时返回true，否则返回false。
	 */
	private boolean isConfigValid() {
		boolean isValid = false;
		try {
			if (!TextUtils.isEmpty(backgroundPath)) {
				boolean validationStep = true;
				// Storage type "0" requires the background image to exist on disk.
				if ("0".equals(storageType)) {
					final File backgroundFile = new File(backgroundPath);
					if (!backgroundFile.exists()) {
						validationStep = false;
					}
				}
				if (validationStep) {
					if ("1".equals(hasTimeliness)) {
						// Current time in seconds, compared as a string against the window's
						// string bounds. A missing bound makes compareTo throw, and the catch
						// turns that into an invalid result.
						final long currentTimeStamp = System
								.currentTimeMillis() / 1000;
						final String localStartTime = String.valueOf(currentTimeStamp);
						
						// 当前时间戳过期了吗？
						if (StringUtils2.isNotEmpty(judgeType)) {
							if (localStartTime.compareTo(this.adStartTime) < 0 || localStartTime.compareTo(this.adEndTime) > 0) {
								validationStep = false;
							}
						} else {
							if (localStartTime.compareTo(this.startTime) < 0
									|| localStartTime.compareTo(this.endTime) > 0) {
								validationStep = false;
							}
						}
					}
					if (validationStep) {
						isValid = true;
					}
				}
			}
		} catch (Exception e) {
			ErrorReporter.report();
		}
		return isValid;
	}

	/**
	 * 解析时间字串。
	 * 
	 * @param value 时间字串。
	 * @return long 时间字串值。
	 */
	public static long parseTimeValue(String value) {
		// Trims the value before parsing, e.g. " 42 " gives 42. Null, blank or non-numeric input
		// gives -1.
		if (value != null) {
			value = value.trim();
			if (value.length() != 0) {
				try {
					return Long.parseLong(value);
				} catch (Exception e) {
					ErrorReporter.report();
				}
			}
		}
		return -1;
	}

    /**
     * Returns 2000 ms when spTime is empty or not a number; the defaults leave spTime null.
     */
    public final long getSpTimeMillis() {
        if (StringUtils2.isNotEmpty(this.spTime)) {
            try {
                long spTimeMs = Long.valueOf(this.spTime);
                return spTimeMs;
            } catch (Exception e) {
            	ErrorReporter.report();
            }
        }
        return 2000;
    }
    
    /**
     * Parses base 10 and returns 0 on failure, while the default "-1" yields -1.
     */
    public final int getFrequency() {
        int frequencyInt = 0;
        try {
            frequencyInt = Integer.parseInt(this.frequency, 10);
        } catch (Exception e) {
        	ErrorReporter.report();
        }
        return frequencyInt;
    }
}
