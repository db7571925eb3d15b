/*
 * Active state that, on entry, slides the pager up by its full height. When reset, it makes the
 * pager non-interactive and asks the tool layer, if any, to enter edit mode.
 */
package com.uc.browser.webwindow.multiwindow;

public final class DismissState extends WindowState {
    static WindowState instance;

    DismissState() {
    }

    @Override
    final boolean isActive() {
        return true;
    }

    @Override
    final void onEnter() {
        super.onEnter();
        pager.setOffsetY(-pager.getHeight());
    }

    @Override
    final void onReset() {
        super.onReset();
        pager.interactive = false;
        if (pager.toolLayer != null) {
            pager.toolLayer.onEnterEdit();
        }

    }
}
