/*
 * Opens a multi-download window when a message with what 1756 carries an Object array holding a
 * positive integer id and a title string. One window reference is kept and reused while that
 * window is open; it is cleared when the window exits, so the next message builds a fresh one.
 */
package com.uc.browser.myvideo;

import android.os.Message;

import com.uc.framework.EmptyWindowListener;
import com.uc.util.assistant.ErrorReporter;

public final class MultiDownloadHandler extends EmptyWindowListener {
    MultiDownloadWindow window = null;

    @Override
    public final void handleMessage(Message message) {
        if (1756 == message.what && message.obj != null) {
            try {
                Object[] objArr = (Object[]) message.obj;
                String str = null;
                int i = 0;
                // With fewer than two elements, i stays 0 and str stays null, so nothing is shown.
                if (objArr.length >= 2) {
                    i = ((Integer) objArr[0]).intValue();
                    str = (String) objArr[1];
                }
                // Only a positive id pushes the window; zero or negative ids are ignored.
                if (i > 0) {
                    if (this.window == null) {
                        this.window = new MultiDownloadWindow(this.mContext, this);
                    }
                    MultiDownloadWindow multiDownloadWindow = this.window;
                    multiDownloadWindow.videoId = i;
                    this.window.setTitle(str);
                    this.mWindowMgr.pushWindow(this.window, true);
                }
            } catch (Exception e) {
                // A wrong element type fails the cast here, so the error is reported and no window
                // is pushed.
                ErrorReporter.report();
            }
        }
    }

    @Override
    public final void onWindowExitEvent(boolean z) {
        super.onWindowExitEvent(z);
        // Clearing the reference makes the next message create a new window instead of reusing the
        // exited one.
        this.window = null;
    }
}
