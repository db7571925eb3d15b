/*
 * Runnable that, when run, loads the URL it was given at construction into the window's
 * downloadPageController, with no check on that URL.
 */
package com.uc.browser.download;

final class ImmediateLoadTask implements Runnable {
    final DownloadWindowView window;
    final String url;

    ImmediateLoadTask(DownloadWindowView panelFactory, String str) {
        this.window = panelFactory;
        this.url = str;
    }

    @Override
    public final void run() {
        this.window.downloadPageController.loadUrl(this.url);
    }
}
