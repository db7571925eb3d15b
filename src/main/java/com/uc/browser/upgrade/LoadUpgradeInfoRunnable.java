/*
 * Reads the saved silent-upgrade config file from app-private storage into the manager's
 * pendingUrl. It is the counterpart of SaveUpgradeInfoRunnable.
 */
package com.uc.browser.upgrade;

import com.uc.util.assistant.ErrorReporter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

final class LoadUpgradeInfoRunnable implements Runnable {
    final ApkUpgradeManager manager;

    LoadUpgradeInfoRunnable(ApkUpgradeManager installationManager) {
        this.manager = installationManager;
    }

    @Override
    public final void run() {
        String absolutePath = this.manager.context.getApplicationContext().getFilesDir().getAbsolutePath();
        // Without the file, pendingUrl is left untouched.
        if (new File(absolutePath, "silent_upgrade_info.config").exists()) {
            byte[] buffer = new byte[4096];
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            String str = null;
            InputStream inputStream = null;
            try {
                inputStream = this.manager.context.getApplicationContext().openFileInput("silent_upgrade_info.config");
                // Reads in 4096-byte chunks until read returns -1, so a file of any length is
                // collected.
                while (true) {
                    int read = inputStream.read(buffer);
                    if (-1 == read) {
                        break;
                    }
                    byteArrayOutputStream.write(buffer, 0, read);
                }
                byte[] bytes = byteArrayOutputStream.toByteArray();
                if (bytes != null) {
                    // Decoded with the platform's default charset, matching the getBytes call in
                    // the save step.
                    str = new String(bytes);
                }
            } catch (Throwable th) {
                // A read failure leaves str null, so pendingUrl is cleared rather than left as it
                // was.
                ErrorReporter.report();
            } finally {
                // Closed in finally, so the stream is closed even when reading fails.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
                ApkUpgradeManager.closeQuietly(byteArrayOutputStream);
            }
            this.manager.pendingUrl = str;
        }
    }
}
