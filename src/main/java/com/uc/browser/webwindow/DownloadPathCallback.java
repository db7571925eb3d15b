/*
 * File path callback for downloads. When a file is chosen, it starts a download in the current
 * window, stores the directory as SavePath and counts a statistic. With no current window nothing
 * happens. Messages go to the host, and its message id is 1124.
 */
package com.uc.browser.webwindow;

import android.os.Message;

import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;

final class DownloadPathCallback implements FilePathCallback {
    final WebWindowDialogs owner;

    DownloadPathCallback(WebWindowDialogs owner) {
        this.owner = owner;
    }

    @Override
    public final void onMessage(Message message) {
        this.owner.host.sendMessage(message);
    }

    @Override
    public final void onFileSelected(String fileName, String path, String extra) {
        WebWindow window = WebWindowHost.getCurrentWebWindow();
        if (window != null) {
            // A non-empty extra selects the startDownload overload that takes it. Null or "" uses
            // the overload without it.
            if (extra != null && extra.length() > 0) {
                window.startDownload(path, fileName, extra, 0);
            } else {
                window.startDownload(path, fileName, 0);
            }

            SettingModel.setValueByKey("SavePath", path);
            StatsModel.addCustomStats("d81");
        }

    }

    @Override
    public final int getMessageId() {
        return 1124;
    }
}
