/*
 * Keeps the list of updateable apps in one shared instance that is created the first time it is
 * needed. getAppManagerDataObject instead returns a separate new object whose list is not the
 * shared one. clearAppManagerData empties only the shared list.
 */
package com.uc.browser.appmanager;

import java.io.PrintStream;
import java.util.ArrayList;

public class AppManagerData {
    //应用管理中可以更新的应用的信息列表
    public ArrayList mUpdateableAppInfoArry = new ArrayList();
    
    private static AppManagerData sAppManagerData = null;
    
    public static AppManagerData getAppManagerDataObject()
    {
        AppManagerData appManagerData = new AppManagerData();
        
        return appManagerData;
    }
    
    /**
     * The shared instance is created on the first call and reused after that.
     */
    public static AppManagerData getInstance() {
        if (sAppManagerData == null) {
            sAppManagerData = new AppManagerData();
        }
        return sAppManagerData;
    }
    
    public ArrayList getUpdateableAppInfoList()
    {
        return mUpdateableAppInfoArry;
    }
    
    public boolean clearAppManagerDataImplement() {
        mUpdateableAppInfoArry.clear();
        // Always reports success.
        return true;
    }
    
    public static void clearAppManagerData() {
        PrintStream out = System.out;
        getInstance().clearAppManagerDataImplement();
    }
}
