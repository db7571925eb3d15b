package com.MelvaLor.Public.Interface;

import android.content.Context;

import java.io.File;

/**
 * The Apollo player's libraries: the shell picks one of the library builds (by index) under the
 * app's library directory and tells the player its path; the stats read the player's version back.
 */
public interface IApolloPlayer {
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
        /** The library builds, each a directory ending in a slash. */
        static final String[] LIBS_PATHS = {"apollo1/", "apollo2/"};
        private static volatile String sLibPath = "";

        private Global() {
        }

        /** The name of library build {@code index}; an index out of range names build 0. */
        public static String getLibName(int index) {
            return LIBS_PATHS[index >= 0 && index < LIBS_PATHS.length ? index : 0];
        }

        public static void setLibPath(String path) {
            sLibPath = path == null ? "" : path;
        }

        public static String getLibPath() {
            return sLibPath;
        }
    }

    /** The player's version, as the stats report it. */
    final class Apollo {
        private Apollo() {
        }

        public static String getPlayerVersion() {
            return com.MelvaLor.Apollo.Apollo.getVersion();
        }

        public static String getVsvVersion() {
            return com.MelvaLor.Apollo.Apollo.getChildVer();
        }
    }
}
