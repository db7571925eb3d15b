/*
 * Runnable that HistoryWindow posts with a 650 ms debounce; each run saves the common history
 * data.
 */
package com.uc.browser.history;

import com.MelvaLor.model.HistoryModel;

final class SaveHistoryTask implements Runnable {
    SaveHistoryTask(HistoryWindow arg1) {
        owner = arg1;
    }

    @Override
    public final void run() {
        HistoryModel.getInstance().saveCommonHistoryData();
    }

    final HistoryWindow owner;
}
