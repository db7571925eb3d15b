package com.uc.browser.modelinstall;

import android.content.Context;
import android.os.Build;

/**
 * Holds what the helper binary of the package needs: the context and the binary's name for the
 * device's CPU ("a", or "ax86" on x86).
 */
public final class ModelInstaller {
    public final Context context;
    public String binaryName;

    public ModelInstaller(Context context) {
        this.context = context;
    }

    public static boolean isX86Device() {
        String[] abis = Build.SUPPORTED_ABIS;
        return abis != null && abis.length > 0 && abis[0] != null && abis[0].startsWith("x86");
    }

    /** The binary in the app's files directory. */
    final java.io.File binaryFile() {
        return new java.io.File(context.getFilesDir(), binaryName);
    }
}
