package com.uc.browser.addon.recommend;

import java.io.File;
import java.io.FileFilter;

/** Picks the package files (.apk) of the download folder that may be a recommended add-on. */
final class PanelCallback implements FileFilter {
    final SilentDownloadManager manager;

    PanelCallback(SilentDownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public final boolean accept(File file) {
        return file.isFile() && file.getName().toLowerCase().endsWith(".apk");
    }
}
