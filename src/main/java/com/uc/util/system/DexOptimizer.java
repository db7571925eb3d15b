package com.uc.util.system;

import android.content.Context;

import dalvik.system.DexClassLoader;

import java.io.File;

/** Has the system optimize a dex file by loading it once; "success", or what went wrong. */
final class DexOptimizer {
    private DexOptimizer() {
    }

    static String optimize(Context context, String dexFilePath) {
        try {
            File out = context.getDir("dexopt", Context.MODE_PRIVATE);
            new DexClassLoader(dexFilePath, out.getAbsolutePath(), null, context.getClassLoader());
            return "success";
        } catch (Throwable t) {
            return String.valueOf(t);
        }
    }
}
