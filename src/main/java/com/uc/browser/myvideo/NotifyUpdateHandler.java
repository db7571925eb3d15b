/*
 * Runs the delayed check that DownloadNotifier queues when nothing is downloading, and removes the
 * notification if that is still true.
 */
package com.uc.browser.myvideo;

import android.os.Handler;
import android.os.Message;

import com.uc.util.assistant.ErrorReporter;

final class NotifyUpdateHandler extends Handler {

    final DownloadNotifier owner;

    NotifyUpdateHandler(DownloadNotifier notifier) {
        owner = notifier;
    }

    @Override
    public final void handleMessage(Message message) {
        // The list and the count are rebuilt from the store, so a download that started during the
        // delay keeps the notification; a failed cancel is reported and swallowed.
        owner.refreshTasks();
        owner.countDownloading();
        if (owner.downloadingCount == 0) {
            try {
                int notificationId = DownloadNotifier.notificationId;
                owner.getNotificationManager().cancel(notificationId);
            } catch (Exception e) {
                ErrorReporter.reportCaughtException();
            }
        }
    }
}
