package com.MelvaLor.plugin.amuse;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The plugin package ("amuse") the web core loads its plugins from: a package file copied into
 * the app's plugin folder. A package that can't be installed waits at the pending path.
 */
public final class PluginPackageAmuse {
    private final Context context;

    public PluginPackageAmuse(Context context) {
        this.context = context;
    }

    private static File dir(Context context) {
        return context.getDir("plugin_amuse", Context.MODE_PRIVATE);
    }

    public static String getInstallPath(Context context) {
        return new File(dir(context), "amuse.pkg").getAbsolutePath();
    }

    public static String getPendingPath(Context context) {
        return new File(dir(context), "amuse.pending").getAbsolutePath();
    }

    public static boolean isInstalled(Context context) {
        return new File(getInstallPath(context)).isFile();
    }

    /** Copies the package file to the install path; false when it can't be read or written. */
    public static boolean install(Context context, String packagePath, String installPath) {
        File source = packagePath == null ? null : new File(packagePath);
        if (source == null || !source.isFile() || installPath == null) {
            return false;
        }
        File target = new File(installPath);
        File temp = new File(installPath + ".tmp");
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(temp)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            temp.delete();
            return false;
        }
        target.delete();
        return temp.renameTo(target);
    }
}
