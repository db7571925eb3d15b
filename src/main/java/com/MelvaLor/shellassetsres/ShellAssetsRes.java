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

    /**
     * The bytes of a small file: the file at the path, else the asset of its name; null when
     * neither can be read.
     */
    public static byte[] readSmallFileContent(String path) {
        if (path == null) {
            return null;
        }
        InputStream in = null;
        try {
            File file = new File(path);
            if (file.isFile()) {
                in = new java.io.FileInputStream(file);
            } else if (AppContext.context != null) {
                in = AppContext.getAssets().open(file.getName());
            } else {
                return null;
            }
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (Exception e) {
            return null;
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
