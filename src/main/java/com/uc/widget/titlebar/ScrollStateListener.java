/*
 * Reacts to every scroll-state change, including the return to idle, by trimming a partial
 * selection and hiding the keyboard in portrait. The per-frame onScroll calls are ignored.
 */
package com.uc.widget.titlebar;

import android.widget.AbsListView;

/**
 * ListView滑动回调
 * 滑动状态变化时取消选中文字并收起输入法
 */

final class ScrollStateListener implements AbsListView.OnScrollListener {
    final AddressInputView inputView;

    ScrollStateListener(AddressInputView host) {
        inputView = host;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        inputView.trimToSelection();
        inputView.hideKeyboardOnPortrait();
    }
}
