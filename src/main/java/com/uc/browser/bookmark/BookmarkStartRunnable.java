/*
 * Scrolls the manager's list by 2 through scrollByDelta, then starts the list's animator.
 */
package com.uc.browser.bookmark;

final class BookmarkStartRunnable implements Runnable {
    final BookmarkManagerView managerView;

    BookmarkStartRunnable(BookmarkManagerView bookmarkManagerView) {
        this.managerView = bookmarkManagerView;
    }

    @Override
    public final void run() {
        AnimatedBookmarkListView animatedBookmarkListView = this.managerView.listView;
        animatedBookmarkListView.scrollByDelta(2);
        // When the list has no animator, only the scroll happens.
        if (animatedBookmarkListView.animator != null) {
            animatedBookmarkListView.animator.start();
        }
    }
}
