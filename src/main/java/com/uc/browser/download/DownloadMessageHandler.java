/*
 * Delivers a FileDownloadTask's outcome to its listener on the given looper's thread: what 2 calls
 * onDownloadSucceeded, what 3 calls onDownloadFailed, and any other code is dropped.
 */
package com.uc.browser.download;

import android.os.Looper;
import android.os.Message;

import com.uc.framework.NamedHandler;

final class DownloadMessageHandler extends NamedHandler {
    final FileDownloadTask task;

    DownloadMessageHandler(FileDownloadTask owner, String name, Looper looper) {
        super(name, looper);
        this.task = owner;
    }

    @Override // com.uc.framework.NamedHandler
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        new StringBuilder("=====msg.what=").append(message.what);
        // The callback is read when the message is handled, not when it was posted, so with no
        // callback set at that moment the status is lost.
        if (this.task.callback != null) {
            switch (message.what) {
                case 2:
                    this.task.callback.onDownloadSucceeded(this.task);
                    return;
                case 3:
                    this.task.callback.onDownloadFailed(this.task);
                    return;
                default:
                    return;
            }
        }
    }
}
