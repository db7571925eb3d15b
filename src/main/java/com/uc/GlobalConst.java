package com.uc;

/** Paths the whole app shares. */
public final class GlobalConst {
    /** The app's data folder (ApplicationInfo.dataDir), set at start-up. */
    public static String gDataDir;

    private GlobalConst() {
    }
}
