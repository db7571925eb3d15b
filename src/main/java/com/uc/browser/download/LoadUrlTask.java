/*
 * Runnable that loads a URL into the window's promoController and, 500 ms later, posts a
 * RelayoutTask that forces that page's views to lay out again.
 */
package com.uc.browser.download;

final class LoadUrlTask implements Runnable {
    final DownloadWindowView window;
    final String url;

    LoadUrlTask(DownloadWindowView panelFactory, String str) {
        this.window = panelFactory;
        this.url = str;
    }

    @Override
    public final void run() {
        // A null or empty URL loads nothing and schedules no relayout.
        if (this.url != null && this.url.length() > 0) {
            this.window.promoController.loadUrl(this.url);
            this.window.postDelayed(new RelayoutTask(this), 500L);
        }
    }
}
