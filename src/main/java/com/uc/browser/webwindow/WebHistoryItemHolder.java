package com.uc.browser.webwindow;

import android.webkit.WebHistoryItem;

import com.MelvaLor.Public.Interface.IWebHistoryItem;

/**
 * Wraps either a platform WebHistoryItem or a core IWebHistoryItem. Each constructor sets one
 * field and leaves the other null.
 */
public final class WebHistoryItemHolder {
    WebHistoryItem webHistoryItem;
    IWebHistoryItem historyItem;

    public WebHistoryItemHolder(WebHistoryItem webHistoryItem) {
        this.webHistoryItem = webHistoryItem;
    }

    public WebHistoryItemHolder(IWebHistoryItem historyItem) {
        this.historyItem = historyItem;
    }
}
