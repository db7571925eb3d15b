/*
 * Save-page callback. When a name and folder are chosen, it maps the page type to a save type,
 * stores a request holding the full target path in the host's task map, and asks the current
 * window to save the page under that request's key. Messages go to the host. getMimeType reports
 * the current window's MIME type.
 */
package com.uc.browser.webwindow;

import android.os.Message;

import com.uc.util.assistant.UCAssert;

import java.io.File;

final class FileChooseCallback implements com.uc.browser.dialog.SavePageCallback {
    final WebWindowDialogs owner;

    FileChooseCallback(WebWindowDialogs owner) {
        this.owner = owner;
    }

    @Override
    public final void onMessage(Message message) {
        this.owner.host.sendMessage(message);
    }

    @Override
    public final void onSave(String fileName, String path, byte type) {
        int saveType = 1;
        WebWindow window = WebWindowHost.getCurrentWebWindow();
        if (window != null) {
            // Page type 2 saves as type 1, page type 1 as type 2; anything else is unexpected
            if (2 != type) {
                if (1 == type) {
                    saveType = 2;
                } else {
                    // After the failed assertion, the save still goes ahead, with save type -1.
                    UCAssert.mustOk(false);
                    saveType = -1;
                }
            }
            CallbackRequest request = new CallbackRequest();
            request.message = new File(path, fileName).getAbsolutePath();
            request.resultCode = saveType;
            // The same hashCode() value keys the map entry and is handed to savePage, which ties
            // the save to this request.
            this.owner.host.downloadTasks.put(request.hashCode(), request);
            window.savePage(path, fileName, saveType, request.hashCode());
        }

    }

    public final String getMimeType() {
        WebWindow window = WebWindowHost.getCurrentWebWindow();
        // Null when there is no current window.
        return window != null ? window.mimeType : null;
    }
}
