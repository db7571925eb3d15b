/*
 * Connects a page shown inside DownloadWindowView to that window. Each callback reads
 * window.downloadController when it runs instead of keeping its own copy, so a controller that is
 * set or cleared later takes effect at once. shouldInterceptUrl passes every URL to a new
 * ExtUrlHandler built with the window's context and then returns false.
 */
package com.uc.browser.download;

import android.content.Context;

import com.MelvaLor.Public.Interface.IGenenalSyncResult;
import com.uc.browser.externalurl.ExtUrlHandler;
import com.uc.browser.webwindow.PageListener;
import com.uc.browser.webwindow.WebViewController;

/**
 * Forwards URL requests and sync results to DownloadWindowView's download controller when one is set, and runs
 * onLoaded after each page load.
 */
final class DownloadPageCallback extends PageListener {
    final DownloadWindowView window;
    /**
     * May be null; onPageFinished then does nothing.
     */
    final Runnable onLoaded;

    DownloadPageCallback(DownloadWindowView panelFactory, Runnable runnable) {
        this.window = panelFactory;
        this.onLoaded = runnable;
    }

    @Override
    public final boolean shouldOverrideUrl(WebViewController webWindow, String str) {
        if (this.window.downloadController != null) {
            this.window.downloadController.onOpenLink(str);
        }
        // Returns true whether or not a downloadController is set.
        return true;
    }

    @Override
    public final boolean shouldInterceptUrl(String str) {
        // A new handler is made for each URL, with null as its constructor argument and as the
        // first handleUrl argument, and the constant 1.
        ExtUrlHandler extUrlHandler = new ExtUrlHandler(null);
        Context context = this.window.getContext();
        extUrlHandler.handleUrl(null, str, context, 1);
        // The false result does not depend on what the handler did with the URL.
        return false;
    }

    @Override
    public final void onPageFinished(WebViewController webWindow, String str) {
        if (this.onLoaded != null) {
            this.onLoaded.run();
        }
    }

    @Override
    public final void onSyncResult(IGenenalSyncResult iGenenalSyncResult) {
        // Sync results are dropped while no controller is set.
        if (this.window.downloadController != null) {
            this.window.downloadController.onSyncResult(iGenenalSyncResult);
        }
    }
}
