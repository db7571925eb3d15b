/*
 * File path callback that saves the current window's page to the chosen location and stores the
 * chosen directory under the SavePath setting. Messages it receives are forwarded to the host, and
 * its message id is 1125.
 */
package com.uc.browser.webwindow;

import android.os.Message;

import com.MelvaLor.model.SettingModel;

final class DefaultPathCallback implements FilePathCallback {
    final WebWindowDialogs owner;

    DefaultPathCallback(WebWindowDialogs owner) {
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
            // The path is joined to the name with no separator added, so the path must end with
            // one: "/sdcard/" plus "page.html" gives "/sdcard/page.html".
            String fullPath = path + fileName;
            SettingModel.setValueByKey("SavePath", path);
            window.webView.saveTo(fullPath);
        }

    }

    @Override
    public final int getMessageId() {
        return 1125;
    }
}
