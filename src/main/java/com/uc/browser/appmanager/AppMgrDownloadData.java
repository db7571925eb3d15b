/*
 * Keeps an initialized flag on one shared instance that is created on first request. cleanUpOnExit
 * resets the flag only when that instance already exists and never creates one. The factory method
 * returns a separate instance that does not affect the shared one.
 */
package com.uc.browser.appmanager;

public class AppMgrDownloadData {
    private static AppMgrDownloadData sAppMgrDownloadData = null;
    
    //判断是否已经初始化
    public boolean m_isInitialized;
    
    public static AppMgrDownloadData getAppMgrDownloadDataObject()
    {
        AppMgrDownloadData appMgrDownloadData = new AppMgrDownloadData();
        
        return appMgrDownloadData;
    }
    
    public static AppMgrDownloadData getInstance() {
        if (sAppMgrDownloadData == null) {
            sAppMgrDownloadData = new AppMgrDownloadData();
        }
        return sAppMgrDownloadData;
    }
    
    public static void cleanUpOnExit() {
        if (sAppMgrDownloadData != null) {
           sAppMgrDownloadData.m_isInitialized = false;
        }
    }
}
