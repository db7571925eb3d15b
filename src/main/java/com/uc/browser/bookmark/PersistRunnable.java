/*
 * Runnable that calls markDataChecked on the bookmark window when it runs.
 */
package com.uc.browser.bookmark;

final class PersistRunnable implements Runnable {
    final BookmarkWindow manager;

    PersistRunnable(BookmarkWindow manager2) {
        this.manager = manager2;
    }

    @Override
    public final void run() {
        this.manager.markDataChecked();
    }
}
