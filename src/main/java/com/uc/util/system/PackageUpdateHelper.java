package com.uc.util.system;

import android.content.Context;

import com.MelvaLor.app.AppContext;

import java.io.File;

/**
 * When this app has been replaced by a new version, the dex jars copied from the old version's
 * assets and the dex installed from them are dropped, so that the next load copies the new
 * version's jars: copyDexFromAssets keeps a jar that is already there, and ensureDexReady only sees
 * a changed jar when dex.config lists its hash.
 */
public final class PackageUpdateHelper {
    private PackageUpdateHelper() {
    }

    public static void onPackageReplaced() {
        Context context = AppContext.applicationContext != null ? AppContext.applicationContext : AppContext.context;
        if (context == null) {
            return;
        }
        for (DexModule module : DexModule.values()) {
            try {
                File jar = new File(context.getDir("asset_dex", 0), module.jarName);
                if (jar.exists()) {
                    jar.delete();
                }
                DexInstallManager.deleteInstalledDex(context, module);
                DexInstallManager.resetDexHash(context, module);
            } catch (Exception e) {
                // a module that cannot be dropped is copied again when its check fails
            }
        }
    }
}
