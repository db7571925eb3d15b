/*
 * Holds the process-wide Context in static fields and offers static getters that forward to it for
 * resources, assets, the package manager, the package name and display metrics. Callers must
 * assign context before use; every getter but getContext asserts through AssertHelper that the
 * context it needs is non-null. The application context is derived lazily from context on first
 * request and then cached.
 */
package com.MelvaLor.app;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.uc.util.assistant.AssertHelper;

/**
 * 负责管理运行时环境信息 <br>
 * context 属性。 <br>
 * <br>
 * 
 * 
 */
public final class AppContext {

    /**
     * 全局 Context 对象。
     */
    public static Context context;
    /**
     * Cached on the first getApplicationContext call from context.getApplicationContext() unless
     * assigned directly; once non-null it is never refreshed, even if context later changes.
     */
    public static Context applicationContext;

    /**
     * 获取 Resources 对象
     * 
     * @return Resources 对象
     */
    public static Resources getResources() {
        AssertHelper.assertTrue(null != context, "initialize context first");
        return context.getResources();
    }
    
    /**
     * 返回 AssetManager 对象
     * @return AssetManager 对象
     */
    public static AssetManager getAssets() {
        AssertHelper.assertTrue(null != context, "initialize context first");
        return context.getAssets();
    }

    /**
     * 获取 PackageManager 对象。与Context.getPackageManager()一样
     * 
     * @return PackageManager 对象
     */
    public static PackageManager getPackageManager() {
        AssertHelper.assertTrue(null != context, "initialize context first");
        return context.getPackageManager();
    }

    public static String getPackageName() {
        AssertHelper.assertTrue(null != context, "initialize context first");
        return context.getPackageName();
    }
    /**
     * 设定当前的显示方向
     * 
     * @param requestedOrientation
     *            屏幕的显示方向
     *            <ul>
     *            <li>
     *            {@link android.content.pm.ActivityInfo#SCREEN_ORIENTATION_LANDSCAPE}</li>
     *            <li>
     *            {@link android.content.pm.ActivityInfo#SCREEN_ORIENTATION_PORTRAIT}</li>
     *            </ul>
     */
    public static void setRequestedOrientation2(int requestedOrientation) {
    	
    	// The cast requires context to be an Activity; with any other Context, such as an
    	// application context, it throws ClassCastException.
    	AssertHelper.assertTrue(null != context, "initialize context first");
    	((Activity)context).setRequestedOrientation(requestedOrientation);
    	
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Alias that shares the lazy caching of getApplicationContext.
     */
    public static Context getAppContext() {
        return getApplicationContext();
    }

    public static Context getApplicationContext() {
		
    	// Only fills the cache while it is empty and context exists, so a directly assigned
    	// applicationContext takes precedence over context.
    	if(null == applicationContext && null != context){
    		applicationContext = context.getApplicationContext();
    	}
    	
        AssertHelper.assertTrue(null != applicationContext, "initialize context first");
        return applicationContext;
     
    }
    
    /**
     * 获取屏幕分辨率
     * 
     * @return 屏幕分辨率
     */
    public static DisplayMetrics getDisplayMetrics2() {
    	AssertHelper.assertTrue(null != context, "initialize context first");
    	return context.getResources().getDisplayMetrics();
    }

    
    
}
