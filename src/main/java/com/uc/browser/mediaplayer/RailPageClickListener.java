/*
 * Forwards a tap on a rail page label to the selector, which makes that label's page current.
 */
package com.uc.browser.mediaplayer;

import android.view.View;

final class RailPageClickListener implements View.OnClickListener {
    final DramaSelectorView owner;

    RailPageClickListener(DramaSelectorView selectorView) {
        owner = selectorView;
    }

    @Override
    public final void onClick(View v) {
        owner.selectPage(v);
    }
}
