/*
 * Helpers for the widget feature: counting widget uses to decide when the floating-view banner is
 * offered, checking the package name, and reading another package's version code. recordUsage
 * reads and writes the same SettingFlags keys that DesktopFloatController resets on message 1564.
 */
package com.MelvaLor.desktopwidget;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.MelvaLor.model.SettingFlags;
import com.uc.framework.MessageDispatcher;
import com.uc.lowmem.LowMemoryHelper;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.text.StringUtils2;

public final class WidgetUtils {


    /**
     * Counts one use of widgetType under that type's own key. Once the count reaches its limit, it
     * sets the 6FC47781… gate to 1 and sends message 1566. Types 0, 1 and 2 are counted, with a
     * limit of 18 for type 0 and 3 for the others; any other type does nothing. For example, type
     * 1 starting from 0 reaches 3 after three calls, and the fourth call shows the banner and
     * closes the gate.
     */
    public static void recordUsage(int widgetType, MessageDispatcher dispatcher) {
        // Nothing is counted under low memory, while the BB917D88… flag is set, once the dialog
        // has been shown (AC84C3E3…), or after the gate is set to 1.
        if(!LowMemoryHelper.getInstance().isLowMemory()) {
            if(!SettingFlags.getFlag("BB917D88B646B98BF7366D802B1EFE5D")) {
                if(!SettingFlags.getFlag("AC84C3E31E9FA68847899F1D93AA775C")) {
                    long num = SettingFlags.getLongValue("6FC47781F3753BF1CEF39293ABBC2D90");
                    if(num != 1L) {
                        String key = "";
                        long maxNum = 3;
                        switch (widgetType) {
                            case 0:
                                key = "FEA1739A474080EE0D7C0F46DE3DB413";
                                maxNum = 18;
                                break;
                            case 1:
                                key = "7A56F6EDD80C13996A050F83475D5421";
                                break;
                            case 2:
                                key = "C8C2E783458CA9DDA714BBB49A4F627C";
                                break;
                            default:
                                break;
                        }
                        boolean showBanner = false;
                        if(!TextUtils.isEmpty(key)) {
                            long curNum = SettingFlags.getLongValue(key);
                            // Counting stops at maxNum; the counter itself is never reset here.
                            if(curNum < maxNum) {
                                curNum++;
                                SettingFlags.setLongValue(key, curNum);
                            } else {
                                showBanner = true;
                                SettingFlags.setLongValue("6FC47781F3753BF1CEF39293ABBC2D90", 1);
                            }
                        }

                        // dispatcher is only checked for null; the message is sent through the
                        // static MessageDispatcher call.
                        if(showBanner && dispatcher != null) {
                            MessageDispatcher.sendEmptyMessageDelayed(1566, 0);
                        }
                    }
                }
            }
        }

    }

    /**
     * Returns true only for package names starting with "com.MelvaLor.intl". Any exception gives
     * false.
     */
    public static boolean isIntlPackage(Context context) {
        try {
            if (!StringUtils2.isEmpty(context.getPackageName()) && context.getPackageName().startsWith("com.MelvaLor.intl")) {
                return true;
            }
        } catch (Exception e) {
            ErrorReporter.report();
        }
        return false;
    }

    public static int getVersionCode(Context context, String packageName) {
        // Stays -1 when context is null, the name is empty, or the package is not found.
        int versionCode = -1;
        if(context != null && !TextUtils.isEmpty(packageName)) {
            try {
                // GET_UNINSTALLED_PACKAGES also finds packages that were removed but kept their
                // data.
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
                if(packageInfo != null) {
                    versionCode = packageInfo.versionCode;
                }
            } catch (PackageManager.NameNotFoundException e) {
                ErrorReporter.report();
            }
        }
        return versionCode;
    }

}
