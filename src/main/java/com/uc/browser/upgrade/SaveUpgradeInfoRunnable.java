/*
 * Writes the manager's upgradeInfo tag to a temporary app-private file, then renames it over the
 * saved config file that LoadUpgradeInfoRunnable reads.
 */
package com.uc.browser.upgrade;

import com.uc.util.assistant.ErrorReporter;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

final class SaveUpgradeInfoRunnable implements Runnable {
    final ApkUpgradeManager manager;

    SaveUpgradeInfoRunnable(ApkUpgradeManager installationManager) {
        this.manager = installationManager;
    }

    @Override
    public final void run() {
        boolean written = false;
        FileOutputStream fileOutputStream = null;
        BufferedOutputStream bufferedOutputStream;
        try {
            byte[] data;
            ApkUpgradeManager installationManager = this.manager;
            // A null tag writes nothing and leaves the existing saved file in place.
            if (installationManager.upgradeInfo.tag == null) {
                data = null;
            } else {
                data = installationManager.upgradeInfo.tag.getBytes();
            }
            if (data != null) {
                // Mode 0 is Context.MODE_PRIVATE, which creates the file or truncates an existing
                // one.
                fileOutputStream = this.manager.context.getApplicationContext().openFileOutput("silent_upgrade_info_temp.config", 0);
                if (fileOutputStream == null) {
                    return;
                }
                bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
                bufferedOutputStream.write(data);
                bufferedOutputStream.flush();
                // Set only after flush returns, so the rename below happens only for fully written
                // data.
                written = true;
            } else {
                bufferedOutputStream = null;
            }
        } catch (Throwable th) {
            ErrorReporter.report();
            // Any failure skips the rename, so the previously saved file is kept.
            return;
        }
        ApkUpgradeManager.closeQuietly(bufferedOutputStream);
        ApkUpgradeManager.closeQuietly(fileOutputStream);
        if (written) {
            // Replace the saved file only once the temporary one is written completely
            String absolutePath = this.manager.context.getApplicationContext().getFilesDir().getAbsolutePath();
            File file = new File(absolutePath, "silent_upgrade_info.config");
            new File(absolutePath, "silent_upgrade_info_temp.config").renameTo(file);
        }
    }
}
