/*
 * Plain holder for an intercepted popup window's url, host and title, with a toString that lists
 * them.
 */
package com.uc.browser.advfilter;

public final class AdvFilterPopupWinInterceptedExtObj {
    public String host;
    public String title;
    public String url;

    @Override
    public final String toString() {
        return "AdvFilterPopupWinInterceptedExtObj [url=" + url + ", host=" + host + ", title=" + title + "]";
    }
}
