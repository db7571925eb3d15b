package com.uc.browser;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.MelvaLor.app.AppContext;
import com.uc.GlobalConst;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Finds the directory that holds the shell library, and when there is none, extracts the
 * libraries of the device's ABI from the installed package into the data directory.
 */
final class NativeLibExtractor {
    /** The directory of the last extraction that succeeded. */
    static String extractedPath;

    private NativeLibExtractor() {
    }

    static String extractDir() {
        return GlobalConst.gDataDir + "/lib";
    }

    /** The system's library directory, then the extraction directory; null when neither holds the shell. */
    static String findLibPath() {
        Context context = AppContext.getApplicationContext();
        String[] dirs = {context != null ? context.getApplicationInfo().nativeLibraryDir : null, extractDir()};
        for (String dir : dirs) {
            if (dir != null && new File(dir, BrowserShell.BROWSERSHELL_UC.fileName).isFile()) {
                return dir;
            }
        }
        return null;
    }

    /** Extracts lib/ABI/*.so of the first supported ABI that has the shell library. */
    static boolean extract() {
        Context context = AppContext.getApplicationContext();
        if (context == null) {
            return false;
        }
        ApplicationInfo info = context.getApplicationInfo();
        File outDir = new File(extractDir());
        try (ZipFile apk = new ZipFile(info.sourceDir)) {
            for (String abi : Build.SUPPORTED_ABIS) {
                String prefix = "lib/" + abi + "/";
                if (apk.getEntry(prefix + BrowserShell.BROWSERSHELL_UC.fileName) == null) {
                    continue;
                }
                outDir.mkdirs();
                Enumeration<? extends ZipEntry> entries = apk.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry entry = entries.nextElement();
                    String name = entry.getName();
                    if (name.startsWith(prefix) && name.endsWith(".so") && name.indexOf('/', prefix.length()) < 0) {
                        copy(apk.getInputStream(entry), new File(outDir, name.substring(prefix.length())));
                    }
                }
                extractedPath = outDir.getAbsolutePath();
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    private static void copy(InputStream in, File target) throws Exception {
        try (InputStream input = in; OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        target.setReadable(true, false);
        target.setExecutable(true, false);
    }
}
