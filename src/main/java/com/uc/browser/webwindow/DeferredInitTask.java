/*
 * Runs deferred startup once AppInfo reports ready, and does nothing otherwise. Unless the host is
 * destroyed, it starts deferred initialisation and runs BookmarkFinishTask through TaskScheduler.
 * Two messages are then sent even for a destroyed host. Idle tasks and crash-upload registration
 * run only when a current window exists, is not busy, and the host is not paused.
 */
package com.uc.browser.webwindow;

import com.uc.browser.CrashHandler;
import com.uc.framework.MessageDispatcher;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.system.AppInfo;

final class DeferredInitTask implements Runnable {
    final WebWindowHost host;

    DeferredInitTask(WebWindowHost webWindowHost) {
        this.host = webWindowHost;
    }

    @Override
    public final void run() {
        if (AppInfo.isReady()) {
            if (!this.host.destroyed) {
                WebWindowHost.startDeferredInit(this.host);
                TaskScheduler.runTask(new BookmarkFinishTask(this));
            }

            MessageDispatcher.sendEmptyMessageDelayed(1361, 0L);
            MessageDispatcher.sendEmptyMessageDelayed(1443, 0L);
            WebWindow webWindow = WebWindowHost.getCurrentWebWindow();
            if (webWindow != null && !webWindow.isBusy() && !this.host.paused) {
                WebWindowHost.runIdleTasks(this.host);
                CrashHandler.registerUploadTask(false);
            }
        }

    }
}
