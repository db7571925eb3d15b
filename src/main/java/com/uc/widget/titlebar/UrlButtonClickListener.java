/*
 * A click calls onClear on the owning button item's listener, which must be set before the item is
 * clicked.
 */
package com.uc.widget.titlebar;

import android.view.View;

final class UrlButtonClickListener implements View.OnClickListener {
    final UrlButtonItem owner;

    UrlButtonClickListener(UrlButtonItem urlbtn) {
        owner = urlbtn;
    }

    @Override
    public final void onClick(View view) {
        owner.listener.onClear();
    }
}
