package com.uc.browser.webwindow;

/**
 * How a page that can be pre-read in reading mode is announced: 1 with a banner that offers the
 * mode, 2 with a toast. The banner is the one in use.
 */
final class PreReadState {
    static final int BANNER = 1;
    static final int TOAST = 2;

    static int current = BANNER;

    private PreReadState() {
    }
}
