/*
 * Passes download starts reported to one WebWindow on to that window's windowCallback, through the
 * ten-argument onDownloadStart.
 */
package com.uc.browser.webwindow;

final class WebWindowDownloadListener implements WebDownloadListener {
    final WebWindow webWindow;
    
    WebWindowDownloadListener(WebWindow webwindow) {
        this.webWindow = webwindow;
    }

    @Override
    public final void onDownloadStart(String as, String as1, String as2, String as3, long l) {}

    @Override
    public final void onDownloadStartEx(String url, String s1, String s2, String s3, String s4,
            long l, boolean flag, String s5, int i, Object obj) {
        WebWindowListener windowCallback = this.webWindow.windowCallback;
    }

    @Override
    public final void onDownloadStart(String s, String s1, String s2, String s3, String s4,
            long l, boolean flag, boolean flag1, String s5, String s6) {
        // With no callback nothing happens; otherwise the fifth string, s4, is not forwarded and
        // the window is appended as the last argument.
        if(this.webWindow.windowCallback != null) {
            this.webWindow.windowCallback.onDownloadRequested(s, s1, s2, s3, l, flag, flag1, s5, s6, this.webWindow);
        }
    }
}
