package com.uc.browser.webwindow;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Tells the media scanner about a picture saved into the saved-pictures directory, so that the
 * gallery lists it.
 */
final class SavedPictureTask implements Runnable {
    final String name;
    final String directory;

    SavedPictureTask(String name, String directory) {
        this.name = name;
        this.directory = directory;
    }

    @Override
    public final void run() {
        File file = new File(directory, name);
        if (file.exists() && WebWindowHost.mContext != null) {
            WebWindowHost.mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
    }
}
