/*
 * Groups cache directories into two categories, each holding a fixed list of paths that
 * StorageManager.clearCacheDirs deletes one by one. Most paths sit under GlobalConst.gDataDir, and
 * the rest come from constants of ManageDataActivity.
 */
package com.uc.util.system;

import com.MelvaLor.SystemManageData.ManageDataActivity;
import com.uc.GlobalConst;

import java.io.File;

public enum CacheCategory {
    /**
     * The paths are concatenated when the enum class initialises, so gDataDir must already hold
     * its value by then; a later change to it is not picked up.
     */
    HTTP_CACHE(new String[] {
    		ManageDataActivity.CACHE_DIR,
			GlobalConst.gDataDir + File.separator
			+ "UCMobile/PageRes",//网页资源cache
			GlobalConst.gDataDir + File.separator
			+ "UCMobile/MetaData",
			GlobalConst.gDataDir + File.separator
			+ "UCMobile/SubRes",//各种资源cache
			GlobalConst.gDataDir + File.separator
			+ "UCMobile/SubResMetaData",
			GlobalConst.gDataDir + File.separator + "UCMobile/offline", //离线文件
			ManageDataActivity.OFFLINE_DIR,//离线下载文件
    		GlobalConst.gDataDir + File.separator
			+ "UCMobile/localstorage", //本地存储
    		GlobalConst.gDataDir + File.separator
			+ "UCMobile/favicon",//图标cache
    		GlobalConst.gDataDir + File.separator
    		+ "UCMobile" + File.separator + "httpCache",//一些下载资源 cache
    		GlobalConst.gDataDir + File.separator
    		+ "cache" + File.separator + "httpCache" ,//一些下载资源 cache
    		
    		
    }),
    /**
     * Flash plugin data under gDataDir plus ManageDataActivity.FLASH_DIR;
     * StorageManager.clearCaches clears this category after HTTP_CACHE.
     */
    FLASH_CACHE(new String[] {
			GlobalConst.gDataDir + File.separator
			+ "app_plugins/com.adobe.flashplayer",
			GlobalConst.gDataDir + File.separator + "flash",
			ManageDataActivity.FLASH_DIR });
        
    /**
     * Package-private and stored without copying, so code in this package works on the same array
     * the constant holds.
     */
    String[] paths;

    private CacheCategory(String[] paths) {
        this.paths = paths;
    }
}
