package com.MelvaLor.Public.Interface;

import android.content.Context;

import java.io.File;

/**
 * The Vitamio player's libraries: the shell picks one of the library builds (by index) under the
 * app's library directory and tells the player its path; the stats read the player's version back.
 */
public interface IVitamioHelper {
    /** Where the player's libraries are unpacked. */
    final class ContextUtils {
        private ContextUtils() {
        }

        /** The app's data directory plus "libs/", ending in a slash so names append directly. */
        public static String getLibDir(Context context) {
            return context.getApplicationInfo().dataDir + File.separator + "libs" + File.separator;
        }
    }

    /** The library path the player loads from. */
    final class Global {
        private Global() {
        }

        /** The name of library build {@code index}; an index out of range names build 0. */
        public static String getLibName(int index) {
            String[] names = io.vov.vitamio.Global.LIBS_PATHS;
            return names[index >= 0 && index < names.length ? index : 0];
        }

        public static void setLibPath(String path) {
            io.vov.vitamio.Global.gVitamioSoPath = path == null ? "" : path;
        }

        public static String getLibPath() {
            return io.vov.vitamio.Global.gVitamioSoPath;
        }
    }

    /** The player's version, as the stats report it. */
    final class Vitamio {
        private Vitamio() {
        }

        public static String getPlayerVersion() {
            return io.vov.vitamio.Global.VITAMIO_SERIES;
        }

        /** The library build in use (its directory name), or null before a path is set. */
        public static String getVsvVersion() {
            String path = io.vov.vitamio.Global.gVitamioSoPath;
            if (path == null || path.length() == 0) {
                return null;
            }
            String trimmed = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
            return trimmed.substring(trimmed.lastIndexOf('/') + 1);
        }
    }
}
