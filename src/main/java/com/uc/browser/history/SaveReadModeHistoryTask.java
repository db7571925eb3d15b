/*
 * A deferred call that hands the captured URL and title to HistoryModel's read-mode save on
 * whichever thread runs it.
 */
package com.uc.browser.history;

import com.MelvaLor.model.HistoryModel;

final class SaveReadModeHistoryTask implements Runnable {
    final HistoryWindow owner;
    final String url;
    final String title;

    SaveReadModeHistoryTask(HistoryWindow historyWindow, String url, String title) {
        this.owner = historyWindow;
        this.url = url;
        this.title = title;
    }

    @Override
    public final void run() {
        HistoryModel.saveReadModeDataHistory(this.url, this.title);
    }
}
