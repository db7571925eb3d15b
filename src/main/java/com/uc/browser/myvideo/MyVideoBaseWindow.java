/*
 * Abstract window base that holds the current content view and handles two window events. Exiting
 * pops the window and drops the view. Back leaves edit mode, and is reported as handled, only
 * while the view is in EDIT mode.
 */
package com.uc.browser.myvideo;

import com.uc.framework.EmptyWindowListener;

public abstract class MyVideoBaseWindow extends EmptyWindowListener implements MyVideoEventListener {

    protected MyVideoPresenter contentView;

    @Override
    public void onWindowExitEvent(boolean z) {
        mWindowMgr.popWindow(z);
        // Clearing the reference makes the next request build a fresh content view.
        contentView = null;
    }

    @Override
    protected boolean onWindowBackKeyEvent() {
        // The result is true only when Back was used to leave edit mode, and false in every other
        // case, including when no view exists.
        boolean z = true;
        if (contentView != null && contentView.mode == EditMode.EDIT) {
            exitEditMode();
        } else {
            z = false;
        }
        return z;
    }
}
