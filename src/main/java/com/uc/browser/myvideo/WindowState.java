package com.uc.browser.myvideo;

/**
 * What {@link MultiDownloadWindow} shows: nothing yet, the loading cover, the page, or the error view.
 */
final class WindowState {
    static final int NONE = 0;
    static final int LOADING = 1;
    static final int WEB = 2;
    static final int ERROR = 3;
}
