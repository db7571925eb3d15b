/*
 * Runnable that initialises WebKit through U3WebViewWrapper, timing the call with PerfMonitor
 * under the tag "c27".
 */
package com.uc.browser.webwindow;

import android.app.Activity;

import com.uc.browser.BrowserController;
import com.uc.util.perf.PerfMonitor;

final class StartupStatsTask implements Runnable {
    final WebWindowHost host;

    StartupStatsTask(WebWindowHost webWindowHost) {
        this.host = webWindowHost;
    }

    @Override
    public final void run() {
        PerfMonitor.begin("c27");
        // The controller's context is cast to Activity, so it must be one here or a
        // ClassCastException is thrown.
        U3WebViewWrapper.initWebKit((Activity) BrowserController.getInstance().context);
        PerfMonitor.end("c27");
    }
}
