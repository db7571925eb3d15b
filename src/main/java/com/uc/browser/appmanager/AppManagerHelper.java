/*
 * Static entry points that forward to other components: the updateable-app list comes from
 * AppManagerData, badge changes go to ModelAgent as command group 24, and icons and package info
 * come from the system utilities. A shared instance is also offered, though none of the static
 * methods use it.
 */
package com.uc.browser.appmanager;

import android.graphics.Bitmap;

import com.MelvaLor.app.AppContext;
import com.MelvaLor.jnibridge.ModelAgent;
import com.uc.util.system.SystemHelper;
import com.uc.util.system.SystemUtil;

import java.io.PrintStream;
import java.util.ArrayList;

public final class AppManagerHelper
{
    private static AppManagerHelper instance;

    public AppManagerHelper()
    {
    }

    /**
     * Created on the first call; later calls return that same object.
     */
    public static AppManagerHelper getInstance()
    {
        if(instance == null)
            instance = new AppManagerHelper();
        return instance;
    }

    public static ArrayList getUpdateableAppList()
    {
        return AppManagerData.getInstance().getUpdateableAppInfoList();
    }

    /**
     * Sends sub-command 1 with the count as a decimal string in a one-element array, e.g. 7
     * becomes the argument "7".
     */
    static void setBadgeCount(int i)
    {
        PrintStream printstream = System.out;
        Object aobj[] = new Object[1];
        aobj[0] = String.valueOf(i);
        ModelAgent modelagent = ModelAgent.getInstance();
        modelagent.executeCommand(24, 1, aobj);
    }

    public static void clearBadge()
    {
        // Sub-command 2 takes no arguments, so null is passed instead of an array.
        PrintStream printstream = System.out;
        ModelAgent modelagent = ModelAgent.getInstance();
        modelagent.executeCommand(24, 2, null);
    }

    public static void setBadgeText(String s)
    {
        Object aobj[] = new Object[1];
        aobj[0] = s;
        ModelAgent modelagent = ModelAgent.getInstance();
        modelagent.executeCommand(24, 13, aobj);
    }

    public static Bitmap getAppIcon(String s)
    {
        return SystemUtil.getAppIcon(s);
    }

    public static String[] getAppInfoByPackageName(String s)
    {
        return SystemHelper.getInstance().getAppInfoByPackageName(AppContext.context, s);
    }
}
