/*
 * Turns the answer from a media-player confirm dialog into a result for the waiting callback. Both
 * paths set the download manager's force flag to match the answer before the callback runs, so the
 * flag is already in place when the caller continues.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.Public.Interface.IWaitMediaPlayerConfirmCallback;
import com.uc.browser.myvideo.data2.DownloadManager;
import com.uc.widget.dialog.DialogActionListener;

final class MediaPlayerConfirmListener implements DialogActionListener {
    final WebWindowClient owner;
    final IWaitMediaPlayerConfirmCallback callback;

    MediaPlayerConfirmListener(WebWindowClient webwindowclient, IWaitMediaPlayerConfirmCallback iwaitmediaplayerconfirmcallback) {
        owner = webwindowclient;
        callback = iwaitmediaplayerconfirmcallback;
    }

    @Override
    public final void onCancel() {
        DownloadManager.setForceFlag(false);
        callback.onConfirmResult(false);
    }

    @Override
    public final void onConfirm() {
        // Confirm also drops the cached dialog before the callback gets true.
        DownloadManager.setForceFlag(true);
        DownloadManager.clearPlayDialog();
        callback.onConfirmResult(true);
    }
}
