/*
 * A click on the title bar's search box calls the owner's listener onStart, and does nothing when
 * no listener is set.
 */
package com.uc.widget.titlebar;

import android.view.View;

final class TitleBarTitleClickListener implements View.OnClickListener {
    final TitleBar owner;

    TitleBarTitleClickListener(TitleBar carOnMainThread) {
        owner = carOnMainThread;
    }

    @Override
    public final void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.onStart();
        }
    }
}
