package com.uc.util.system;

/** Whether the app is installed on external storage (set by the start-up checks). */
public final class InstallLocation {
    public static boolean onExternalStorage;

    private InstallLocation() {
    }
}
