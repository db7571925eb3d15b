/*
 * Posted by ItemSelectListener. It marks the tapped row as selected and invalidates the chooser's
 * content view so the change is redrawn.
 */
package com.uc.browser.bookmark;

import com.uc.customview.BaseView;

final class SelectRunnable implements Runnable {
    final ItemSelectListener listener;
    final BaseView view;

    SelectRunnable(ItemSelectListener itemSelectListener, BaseView baseView) {
        this.listener = itemSelectListener;
        this.view = baseView;
    }

    @Override
    public final void run() {
        this.view.setSelect(true);
        this.listener.dialog.content.invalidate();
    }
}
