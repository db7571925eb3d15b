/*
 * A deferred call that hands the captured URL and title to HistoryModel.saveHistory on whichever
 * thread runs it.
 */
package com.uc.browser.history;

import com.MelvaLor.model.HistoryModel;

final class SaveHistoryEntryTask implements Runnable {
    final HistoryWindow owner;
    final String url;
    final String title;

    SaveHistoryEntryTask(HistoryWindow historyWindow, String url, String title) {
        this.owner = historyWindow;
        this.url = url;
        this.title = title;
    }

    @Override
    public final void run() {
        HistoryModel.saveHistory(this.url, this.title);
    }
}
