package com.uc.upload;

import android.content.Context;
import android.content.SharedPreferences;

import com.uc.util.hosts.ViewHelper2;

import java.util.HashMap;

/**
 * 配置类
 *
 */
public final class UploadConfig {

    private static UploadConfig instance = null;

    public Context context;
    
    public SharedPreferences prefs;

	public long vno = 0;
	
	public HashMap config = new HashMap();

	private UploadConfig() {
	}

	/**
	 * Created on first call. All settings are read from the config map by string key.
	 */
	public static UploadConfig getInstance() {
		if (instance == null) {
			instance = new UploadConfig();
		}
		return instance;
	}
	
	/**
	 * prefs must be set before this is called. vno is stored under key "vno".
	 */
	public final void saveVno() {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("vno", vno);
        ViewHelper2.commitPrefs(editor);
	}
	
	/**
	 * 是否加密
	 * @return
	 */
	public final boolean isEncrypted() {
		return "true".equals(config.get("is_encryption"));
	}
	
	/**
	 * 获取统计文件的缓存目录
	 * @return
	 */
	public final String getCachePath() {
		return (String) config.get("cache_path");
	}
	
	/**
	 * 是否打开上传开关
	 * @return
	 */
	public final boolean isUploadSwitchOn() {
		// The upload switch is on only when "upload_switch" equals "1".
		return UploadUtils.isEqual((String) config.get("upload_switch"), "1");
	}
}
