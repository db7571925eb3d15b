package com.MelvaLor.AssetsRes;

import android.content.Context;
import android.content.res.AssetManager;

/** The app's assets as the web core reads them (its built-in pages and resources). */
public final class AssetsRes {
    private static AssetManager assets;

    private AssetsRes() {
    }

    public static synchronized void init(Context context) {
        if (context != null) {
            assets = context.getAssets();
        }
    }
}
