/*
 * Runnable that, when run, posts a new DispatchMessageTask through TaskScheduler.postTask with
 * argument 2, so the notification dispatch runs there rather than in the caller.
 */
package com.uc.browser.webwindow;

import com.uc.util.assistant.TaskScheduler;

final class BackgroundTaskPoster implements Runnable {
    final WebWindowHost host;

    BackgroundTaskPoster(WebWindowHost webWindowHost) {
        this.host = webWindowHost;
    }

    @Override
    public final void run() {
        TaskScheduler.postTask(2, new DispatchMessageTask(this));
    }
}
