/*
 * Static checks of the running app and device, each returning false instead of throwing: whether
 * the package name matches a fixed prefix or an exact name, whether a fixed package is installed,
 * and whether the lock screen restricts input. The broadcast receiver uses the prefix check to
 * decide whether to start the background service.
 */
package com.uc.browser.msgpush;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.uc.util.assistant.ErrorReporter;
import com.uc.util.text.StringUtils2;

import java.util.Iterator;
import java.util.List;

public final class AppEnvironment {
    public static boolean isIntlApp(Context context) {
        try {
            // This is a prefix match, so any package name starting with this string counts. An
            // empty name returns false without reaching startsWith.
            if (!StringUtils2.isEmpty(context.getPackageName()) && context.getPackageName().startsWith("com.MelvaLor.intl")) {
                return true;
            }
        } catch (Exception e) {
            ErrorReporter.reportError();
        }
        return false;
    }

    public static boolean isUCMobileApp(Context context) {
        try {
            // Exact match only, unlike the prefix test above.
            if (!StringUtils2.isEmpty(context.getPackageName()) && context.getPackageName().equals("com.MelvaLor")) {
                return true;
            }
        } catch (Exception e) {
            ErrorReporter.reportError();
        }
        return false;
    }

    public static boolean hasUCAcInstalled(Context context) {
        try {
            // Flag 0 asks for basic package info, and the scan stops at the first exact name
            // match. Exceptions here are swallowed without being reported, so a failure reads as
            // not installed.
            List installedPackages = context.getPackageManager().getInstalledPackages(0);
            if (installedPackages != null) {
                Iterator it = installedPackages.iterator();
                while (it.hasNext()) {
                    PackageInfo packageInfo = (PackageInfo) it.next();
                    if (packageInfo.packageName != null && packageInfo.packageName.trim().length() != 0 && packageInfo.packageName.equals("com.MelvaLor.ac")) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean isKeyguardLocked(Context context) {
        try {
            // A null keyguard service makes this call throw, and the method then reports the error
            // and returns false.
            if (((KeyguardManager) context.getSystemService("keyguard")).inKeyguardRestrictedInputMode()) {
                return true;
            }
        } catch (Exception e) {
            ErrorReporter.reportError();
        }
        return false;
    }
}
