/*
 * Runs after a successful FileSaveTask and notifies AccountNotifier listeners with event 107 and
 * both arguments set to -1.
 */
package com.uc.browser.account;

final class SaveNotifyTask implements Runnable {
    final FileSaveTask fileTask;

    SaveNotifyTask(FileSaveTask fileSaveTask) {
        this.fileTask = fileSaveTask;
    }

    @Override
    public final void run() {
        AccountNotifier.getInstance().notifyListeners(107, -1, -1);
    }
}
