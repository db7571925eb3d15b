package com.uc.browser.myvideo;

import com.uc.framework.EmptyWindowListener;

public abstract class MyVideoBaseWindow extends EmptyWindowListener implements MyVideoEventListener {

    protected MediaPlayerControl contentWindow;

    @Override
    public void onWindowExitEvent(boolean z) {
        mWindowMgr.popWindow(z);
        contentWindow = null;
    }

    /**
     * In edit mode, back leaves edit mode and returns true; otherwise it returns false so normal
     * back handling runs.
     */
    @Override
    protected boolean onWindowBackKeyEvent() {
        boolean z = true;
        if (contentWindow != null && contentWindow.editMode == EditMode.EDITING) {
            exitEditMode();
        } else {
            z = false;
        }
        return z;
    }
}
