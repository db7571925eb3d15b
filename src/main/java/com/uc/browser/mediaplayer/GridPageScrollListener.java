/*
 * Keeps the selector's current page in step with the grid as it scrolls, and recentres the rail
 * only when the page actually changes.
 */
package com.uc.browser.mediaplayer;

import android.widget.AbsListView;

final class GridPageScrollListener implements AbsListView.OnScrollListener {
    final DramaSelectorView owner;

    GridPageScrollListener(DramaSelectorView selectorView) {
        owner = selectorView;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // this class do nothing here.
    }

    @Override
    public final void onScroll(AbsListView v, int first, int count, int total) {
        // When all visible rows lie in one page, that page becomes current unless it already is;
        // when they straddle pages, the later page wins. With a page size of 10, first 8 and count
        // 5 give last 12, pages 0 and 1, so page 1 becomes current.
        int last = first + count - 1;
        int pageSize = owner.getPageSize();
        if (pageSize > 0) {
            int p1 = first / pageSize;
            int p2 = last / pageSize;
            int page = owner.currentPage;
            if (p1 == p2) {
                p1 = page == p1 ? -1 : p1;
            } else {
                p1 = Math.max(p1, p2);
            }

            if (p1 >= 0 && p1 >= 0 && p1 < owner.getPageCount()) {
                if (owner.currentPage != p1) {
                    owner.currentPage = p1;
                    owner.centerRailOnPage();
                }
            }
        }
    }
}
