/*
 * Builds the file paths for launcher data under a base path and a cached device id, and opens
 * DataFileReader and FileWidgetInfoWriter objects over them. setBasePath must run before any path
 * is built. getDataDir caches its result until setSyncMode or resetDir clears it, or until
 * basePath no longer prefixes it.
 */
package com.uc.browser.launcher.model;

import android.text.TextUtils;

import com.uc.AppFlags;
import com.uc.browser.account.AccountController;
import com.uc.browser.account.AccountInfo;
import com.uc.browser.account.AccountStore;
import com.uc.util.system.SystemUtil;
import com.uc.util.text.StringUtils2;

import java.io.File;

public final class LauncherPaths {

    private static String basePath;
    private static String dataDir;
    private static boolean syncMode = false;
    
    public static void setBasePath(String base) {
        basePath = base;
    }
    
    /**
     * 获取数据存放目录，不存在时创建
     * @return dataDir
     */
    public static String getDataDir() {
        // Recomputed when nothing is cached or when the cached dir lies outside the current
        // basePath. The account calls run before the path is built, and their results are not used
        // here.
        if (TextUtils.isEmpty(dataDir) || (basePath != null && !dataDir.startsWith(basePath))) {
            AccountController.getInstance();
            AccountStore.loadLatestAccount();
            
            String newDataDir = basePath + "/" + LauncherPaths.getDeviceId();
            
            File file = new File(newDataDir);
            if (!file.exists()) {
                // The directory is created on demand, so callers can open files in it directly.
                file.mkdirs();
            }
            
            dataDir = newDataDir;
        }
        
        return dataDir;
    }
    
    public static void setSyncMode(boolean on) {
        syncMode = on;
        // Clearing dataDir makes the next getDataDir call rebuild it.
        dataDir = null;
    }
    
    public static void resetDir() {
        dataDir = null;
    }
    
    /**
     * 获取Cache目录
     */
    public static String getCachePath() {
        StringBuilder sb = new StringBuilder(basePath);
        sb.append("/").append(getDeviceId());
        String cachePath = sb.toString();
        sb = null;
        return cachePath;
    }

    /**
     * 获取同步目录 '{basePath}/sync/{userId}/{deviceId}'
     */
    public static String getSyncPath(boolean isSyncing) {
        AccountController.getInstance();
        // isSyncing picks the last account from AccountController instead of the stored latest
        // one. No account yields null.
        AccountInfo acc = isSyncing ? AccountController.getLastAccount() : AccountStore.loadLatestAccount();

        if (acc == null) {
            return null;
        }

        String userId = acc.userId;
        if (!StringUtils2.isNotEmpty(userId)) {
            // An empty userId falls back to "default", giving basePath/sync/default/deviceId.
            userId = "default";
        }

        StringBuilder sb = new StringBuilder(basePath);
        sb.append("/sync/").append(userId);
        String syncPath = sb.toString();
        sb = null;
        acc = null;

        if (syncPath == null) {
            return null;
        }

        sb = new StringBuilder(syncPath);
        sb.append("/").append(getDeviceId());
        String deviceSyncPath = sb.toString();
        sb = null;
        syncPath = null;

        return deviceSyncPath;
    }
    
    /**
     * 得到DeviceId
     * @return deviceId 设备id
     */
    public static String getDeviceId() {
        // The device id is fetched once and kept in AppFlags for later calls.
        if (AppFlags.deviceId == null) {
            AppFlags.deviceId = SystemUtil.getDeviceId();
        }
        return AppFlags.deviceId;
    }
    
    public static DataReader getModelFile() throws Exception {
        return LauncherPaths.openReader(getDataDir() +"/model");
    }
    
    public static DataWriter openModel(boolean syncing) throws Exception {
        
        return LauncherPaths.openWriter(getDataDir() +"/model", syncing);
    }
    
    public static DataReader openReader(String path) throws Exception {
        // Only a null path is rejected; a path to a nonexistent file still gives a reader, which
        // then has no content.
        if (null == path)
            throw new Exception("Please invoke setDataFilePath first!");
        return new DataFileReader(path);
    }
    
    public static DataWriter openWriter(String path, boolean syncing) throws Exception {
        if (null == path)
            throw new Exception("Please invoke setDataFilePath first!");
        return new FileWidgetInfoWriter(path, syncing);
    }
}
