package com.uc.browser.download;

import android.content.Context;

import com.MelvaLor.Public.Interface.IGenenalSyncResult;
import com.uc.browser.externalurl.ExtUrlHandler;
import com.uc.browser.webwindow.PageLoadCallback;
import com.uc.browser.webwindow.WebWindow;

/**
 * Forwards URL requests and sync results to DownloadWindowView's pageListener when one is set, and runs
 * onLoaded after each page load.
 */
final class DownloadPageCallback extends PageLoadCallback {
    final DownloadWindowView window;
    final Runnable onLoaded;

    DownloadPageCallback(DownloadWindowView panelFactory, Runnable runnable) {
        this.window = panelFactory;
        this.onLoaded = runnable;
    }

    @Override
    public final boolean onUrlRequested(WebWindow webWindow, String str) {
        if (this.window.pageListener != null) {
            this.window.pageListener.handleUrl(str);
        }
        // Returns true whether or not a pageListener is set.
        return true;
    }

    @Override
    public final boolean onExternalUrl(String str) {
        ExtUrlHandler extUrlHandler = new ExtUrlHandler(null);
        Context context = this.window.getContext();
        // Hands off every external URL with the window's context and always returns false.
        extUrlHandler.handle(null, str, context, 1);
        return false;
    }

    @Override
    public final void onPageLoaded(WebWindow webWindow, String str) {
        if (this.onLoaded != null) {
            this.onLoaded.run();
        }
    }

    @Override
    public final void onGeneralSyncResult(IGenenalSyncResult iGenenalSyncResult) {
        if (this.window.pageListener != null) {
            this.window.pageListener.onSyncResult(iGenenalSyncResult);
        }
    }
}
