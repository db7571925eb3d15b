/*
 * A Runnable that hides the owner's refreshTextView but keeps the space it takes in the layout.
 */
package com.uc.browser.webwindow;

import android.view.View;

final class HideTitleBarTask implements Runnable {

    final WebWindowToolbarLayer owner;

    HideTitleBarTask(WebWindowToolbarLayer toolBar) {
        owner = toolBar;
    }

    @Override
    public final void run() {
         owner.refreshTextView.setVisibility(View.INVISIBLE);
    }
}
