/*
 * Each scroll state change of the list, whether a scroll starts, flings or stops, calls the
 * owner's hideKeyboardIfPortrait, while onScroll calls do nothing.
 */
package com.uc.widget.titlebar;

import android.widget.AbsListView;

final class ListScrollListener implements AbsListView.OnScrollListener {
    final SearchInputView owner;

    ListScrollListener(SearchInputView carOnMainThread) {
        owner = carOnMainThread;
    }

    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        owner.hideKeyboardIfPortrait();
    }
}
