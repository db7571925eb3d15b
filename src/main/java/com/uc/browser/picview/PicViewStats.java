package com.uc.browser.picview;

final class PicViewStats {
    long startTime;
    int pageCount;
    final PicViewWindow2 owner;
    String host;
    String title;

    /**
     * Host and title start as empty strings, so the exit record never contains null.
     */
    private PicViewStats(PicViewWindow2 view) {
        this.owner = view;
        this.host = "";
        this.title = "";
    }

    PicViewStats(PicViewWindow2 view, byte b) {
        this(view);
    }
}
