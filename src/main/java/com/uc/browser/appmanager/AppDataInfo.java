/*
 * Holds the details of one app in the app manager list: package, name, version, type, size,
 * download URL, icon and the id of its download task. Every String getter turns a null field into
 * "", so callers such as the package-name length check in AppListCallbackImpl can use the result
 * directly. The icon may still come back null, and the task id stays 0 until a setter runs.
 * Instances come from the factory or from plain construction and are filled through the setters.
 */
package com.uc.browser.appmanager;

import android.graphics.Bitmap;

public class AppDataInfo {

    //包名
    private String m_packageName;
    //应用名
    private String m_appName;
    //应用版本
    private String m_version;
    //应用类型
    private String m_appType;
    //应用大小
    private String m_size;
    //应用下载地址
    private String m_downloadUrl;
    //应用图标
    private Bitmap m_appIcon;
    //下载任务ID
    private int m_downloadTaskID;
    
    /**
     * Builds a new, empty instance on each call; no instance is cached or shared.
     */
    public static AppDataInfo getAppDataInfoObject()
    {
        AppDataInfo appDataInfo = new AppDataInfo();
        
        return appDataInfo;
    }
  
    public String getPackageName() {
        // A null field is reported as "" so string checks never meet null; this null-to-empty rule
        // holds for all six String getters.
        return (m_packageName == null)? "" : m_packageName;
    }

    public void setPackageName(String packageName) {
        m_packageName = packageName;
    }

    public String getAppName() {
        return (m_appName == null)? "" : m_appName;
    }

    public void setAppName(String appName) {
        m_appName = appName;
    }
    
    public String getVersion() {
        return (m_version == null)? "" : m_version;
    }

    public void setVersion(String version) {
        m_version = version;
    }
    
    public String getAppType() {
        return (m_appType == null)? "" : m_appType;
    }

    public void setAppType(String appType) {
        m_appType = appType;
    }

    public String getSize() {
        return (m_size == null)? "" : m_size;
    }

    public void setSize(String size) {
        m_size = size;
    }

    public String getDownloadUrl() {
        return (m_downloadUrl == null)? "" : m_downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        m_downloadUrl = downloadUrl;
    }

    public Bitmap getAppIcon() {
        // Unlike the String getters, this can return null; AppListItemView.refreshViews then asks
        // the callback for an icon and finally uses a default image.
        return m_appIcon;
    }

    public void setAppIcon(Bitmap appIcon) {
        m_appIcon = appIcon;
    }

    public int getDownloadTaskID() {
        return m_downloadTaskID;
    }

    public void setDownloadTaskID(int downloadTaskID) {
        m_downloadTaskID = downloadTaskID;
    }
    
}
