/*
 * Passes scroll-state callbacks to its DownloadWindowView, so the window learns when scrolling
 * becomes idle.
 */
package com.uc.browser.download;

final class ScrollIdleListener implements ScrollStateListener {
    /**
     * Set once by the constructor and never changed.
     */
    final DownloadWindowView owner;

    ScrollIdleListener(DownloadWindowView panelFactory) {
        this.owner = panelFactory;
    }

    @Override
    public final void onScrollStateChanged(int i) {
        // Only state 0 triggers onScrollIdle.
        if (i == 0) {
            this.owner.onScrollIdle();
        }
    }
}
