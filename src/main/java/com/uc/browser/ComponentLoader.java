package com.uc.browser;

import java.io.File;

/**
 * Loads the native libraries of BrowserShell from a directory. The directory of the first load
 * that succeeds is kept, so later libraries (web core, decoder) come from the same place.
 */
public final class ComponentLoader {
    static volatile String libDir;

    /** Loads the library from the given directory; true when it is loaded (now or before). */
    public static synchronized boolean load(String dir, BrowserShell shell) {
        if (shell.loaded) {
            return true;
        }
        if (dir == null) {
            return false;
        }
        File file = new File(dir, shell.fileName);
        if (!file.isFile()) {
            return false;
        }
        try {
            System.load(file.getAbsolutePath());
        } catch (Throwable e) {
            return false;
        }
        shell.loaded = true;
        shell.enabled = true;
        libDir = dir;
        return true;
    }

    /** Loads the library from the directory of an earlier load, else from where it is found. */
    public static boolean load(BrowserShell shell) {
        String dir = libDir != null ? libDir : NativeLibExtractor.findLibPath();
        return load(dir, shell);
    }

    /** Loads the shell library, as a process other than the main one does. */
    public static boolean loadShell(BrowserShell shell) {
        return load(shell);
    }

    public static boolean isComponentLoaded(BrowserShell shell) {
        return shell.loaded;
    }

    public static boolean isBrowserShellEnabled(BrowserShell shell) {
        return shell.enabled || load(shell);
    }
}
