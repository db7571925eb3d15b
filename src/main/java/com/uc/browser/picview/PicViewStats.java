/*
 * Per-session statistics holder whose fields WebPicViewWindow fills in prepareContent and writes
 * out on exit.
 */
package com.uc.browser.picview;

final class PicViewStats {
    long startTime;
    int pageCount;
    final WebPicViewWindow owner;
    String host;
    String title;

    private PicViewStats(WebPicViewWindow view) {
        this.owner = view;
        this.host = "";
        this.title = "";
    }

    PicViewStats(WebPicViewWindow view, byte b) {
        this(view);
    }
}
