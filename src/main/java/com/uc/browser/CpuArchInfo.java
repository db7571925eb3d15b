/*
 * Works out which CPU architecture the installed package targets by checking which native lib
 * folder holds the browser shell library.
 */
package com.uc.browser;

import android.content.Context;

import com.MelvaLor.app.AppContext;

import java.util.zip.ZipFile;

public final class CpuArchInfo {
    private static final String[] ARCHS = new String[]{"armv5te", "armv6", "armv7-a", "x86", "mips"};

    public static String getDefaultArch() {
        return ARCHS[0];
    }

    /** The arch the installed package's shell library is built for; the default without one. */
    public static String getInstallArch() {
        // abis and archs are index-aligned, so abis[i] maps to archs[i]. For example, "x86" maps
        // to ARCHS[3].
        String[] abis = {"armeabi", "armeabi-v7a", "x86", "mips"};
        String[] archs = {ARCHS[0], ARCHS[2], ARCHS[3], ARCHS[4]};
        Context context = AppContext.context;
        if (context != null) {
            try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
                // armeabi is checked first, so a package with both armeabi and armeabi-v7a copies
                // reports armv5te.
                for (int i = 0; i < abis.length; i++) {
                    if (apk.getEntry("lib/" + abis[i] + "/" + BrowserShell.BROWSERSHELL_UC.fileName) != null) {
                        return archs[i];
                    }
                }
            } catch (Exception e) {
                // no readable package: the default arch
            }
        }
        return getDefaultArch();
    }
}
