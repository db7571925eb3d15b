/*
 * Any touch on the input view first closes an open panel, then returns false so the touch still
 * reaches the view's own handling.
 */
package com.uc.widget.titlebar;

import android.view.MotionEvent;
import android.view.View;

final class InputTouchListener implements View.OnTouchListener {
    final SearchInputView owner;

    InputTouchListener(SearchInputView carOnMainThread) {
        owner = carOnMainThread;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (owner.isPanelShowing()) {
            SearchInputView.hidePanel(owner);
        }
        return false;
    }
}
