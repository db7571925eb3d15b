/*
 * Owner interface that a BackgroundTask calls when it stops; it also exposes shutdown.
 */
package com.uc.browser.msgpush;

public interface TaskCallback {
    void onTaskStopped(BackgroundTask backgroundTask);

    void shutdown();
}
