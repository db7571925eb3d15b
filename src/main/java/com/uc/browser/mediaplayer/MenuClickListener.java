/*
 * Handles a choice in the download dialog (play online, offline download or online download), then
 * dismisses the menu. Each choice records a stat, and the download choices send messages 1583 or
 * 1709 carrying the download request.
 */
package com.uc.browser.mediaplayer;

import android.os.Message;

import com.MelvaLor.model.StatsModel;
import com.uc.browser.download.DownloadRequestInfo;
import com.uc.browser.myvideo.data2.VideoCacheStore;
import com.uc.framework.MessageDispatcher;
import com.uc.util.assistant.ErrorReporter;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class MenuClickListener implements OnDialogKeyCodeFilter {
    MenuClickListener(final PlayerMenu playerMenu, final MediaPlayerManager manager, final DownloadRequestInfo info) {
        this.menu = playerMenu;
        this.manager = manager;
        download = info;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog dialog, int buttonId) {
        boolean success = true;
        try {
            // Ids are compared in this order, so if two action constants share a value the earlier
            // branch wins.
            if (MediaPlayerManager.ACTION_PLAY_ONLINE == buttonId) {
                StatsModel.addCustomStats("play_online");
                menu.manager.notifyDownloadSuccess(download);
            } else if (MediaPlayerManager.ACTION_OFFLINE_DOWNLOAD == buttonId) {
                // The cache is flushed and progress reset to 0 before the request is queued; the
                // message is sent only when the menu's manager has a dispatcher.
                VideoCacheStore.getInstance().flush();
                download.progress = 0;
                if (menu.manager.dispatcher != null) {
                    Message message = Message.obtain();
                    message.what = 1583;
                    message.obj = download;
                    MessageDispatcher.sendDelayed(message, 0L);
                }
                StatsModel.addCustomStats("offline_download");
            } else {
                // Online download dismisses the menu itself and returns false; an unmatched id
                // returns false without dismissing.
                if (MediaPlayerManager.ACTION_ONLINE_DOWNLOAD == buttonId) {
                    StatsModel.addCustomStats("online_download");
                    Message message = Message.obtain();
                    message.what = 1709;
                    message.obj = download;
                    MessageDispatcher dispatcher = PlayerDispatcher.mDispatcher;
                    MessageDispatcher.sendDelayed(message, 0L);
                    menu.dismiss();
                }
                // Online download and unknown buttons are not reported as handled
                return false;
            }
        } catch (Exception e) {
            // Any exception in a branch is reported and false is returned without dismissing.
            success = false;
            ErrorReporter.report();
            return success;
        }
        try {
            // Handled choices end here: a failed dismiss is reported, but the result stays true.
            menu.dismiss();
        } catch (Exception e) {
            ErrorReporter.report();
        }
        return success;
    }

    final DownloadRequestInfo download;
    final MediaPlayerManager manager;
    final PlayerMenu menu;
}
