package com.uc.browser.webwindow;

import android.content.Context;

/**
 * The host's helper for its panels, made once per host by WebWindowHost.getPanelHelper; it keeps
 * the context and the host it serves.
 */
final class WebWindowPanelHelper {
    final Context context;
    final WebWindowHost host;

    WebWindowPanelHelper(Context context, WebWindowHost host) {
        this.context = context;
        this.host = host;
    }
}
