/*
 * Lifecycle that counts entries in onStart and passes code 101 to its FileDataProvider from
 * notifyProgress. onStop forces a last notice, then calls refreshAll.
 */
package com.uc.browser.filecache;

// Notifies the provider after 1000 entries or when more than two seconds have passed.
public final class ScanProgressThrottle implements Lifecycle {
    private int count = 0;

    private long lastNotifyTime = 0;

    private FileDataProvider listener;

    public ScanProgressThrottle(FileDataProvider listener) {
        this.listener = listener;
    }

    @Override
    public final void onStart() {
        this.count++;
        // lastNotifyTime starts at 0, so the first onStart always notifies. Each notice resets
        // count, so the 1000 check fires only after 1000 calls with no time-based notice between
        // them.
        if (count == 1000) {
            notifyProgress();
        } else if (System.currentTimeMillis() - this.lastNotifyTime > 2000L) {
            notifyProgress();
        }
    }

    private void notifyProgress() {
        this.count = 0;
        this.lastNotifyTime = System.currentTimeMillis();
        listener.notifyListeners(101);
    }

    @Override
    public final void onStop() {
        notifyProgress();
        this.listener.refreshAll();
    }
}
