/*
 * A deferred call that passes the captured URL, title and content to HistoryModel's history
 * pre-save on whichever thread runs it. The values are fixed at construction.
 */
package com.uc.browser.history;

import com.MelvaLor.model.HistoryModel;

final class PreSaveHistoryTask implements Runnable {
    final HistoryWindow owner;
    final String url;
    final String title;
    final String content;

    PreSaveHistoryTask(HistoryWindow historyWindow, String url, String title, String content) {
        this.owner = historyWindow;
        this.url = url;
        this.title = title;
        this.content = content;
    }

    @Override
    public final void run() {
        HistoryModel.preSaveHistory(this.url, this.title, this.content);
    }
}
