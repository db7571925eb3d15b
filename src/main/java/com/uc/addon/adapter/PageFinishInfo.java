package com.uc.addon.adapter;

/**
 * Plain holder for page-finish values that onPayload copies into PageFinishEventArg. The window
 * client fills it as the page loads: the response's http code and referer, then the window and url
 * of the page (addonUrl).
 */
public final class PageFinishInfo {
    public String errorCode;
    public int statusCode;
    public String title;
    public String url;
    public int windowId;
    public String httpCode;
    public String referer;

    /** The page that finished: the index of its window and its url. */
    public final void addonUrl(int windowIndex, String pageUrl) {
        windowId = windowIndex;
        url = pageUrl;
    }
}
