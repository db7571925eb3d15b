package com.MelvaLor.shellassetsres;

import com.MelvaLor.app.AppContext;

import java.io.File;
import java.io.InputStream;

/** The resources the shell ships in its assets. */
public final class ShellAssetsRes {
    private ShellAssetsRes() {
    }

    /** Whether the file of this path is one the assets ship (an asset of its name exists). */
    public static boolean isAssetsRes(String path) {
        if (path == null || AppContext.context == null) {
            return false;
        }
        InputStream in = null;
        try {
            in = AppContext.getAssets().open(new File(path).getName());
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
