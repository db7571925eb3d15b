/*
 * A deferred call that passes the captured URL, title and date to HistoryModel's
 * most-recently-visited pre-save on whichever thread runs it. The values are fixed at
 * construction.
 */
package com.uc.browser.history;

import com.MelvaLor.model.HistoryModel;

final class PreSaveMostRecentHistoryTask implements Runnable {
    final HistoryWindow owner;
    final String url;
    final String title;
    final String date;

    PreSaveMostRecentHistoryTask(HistoryWindow historyWindow, String url, String title, String date) {
        this.owner = historyWindow;
        this.url = url;
        this.title = title;
        this.date = date;
    }

    @Override
    public final void run() {
        HistoryModel.preSaveMostRecentVistedHistory(this.url, this.title, this.date);
    }
}
