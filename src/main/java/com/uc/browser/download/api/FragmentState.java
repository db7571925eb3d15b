package com.uc.browser.download.api;

/** States of a FragmentDownloader. */
final class FragmentState {
    static final int CREATED = 0;
    static final int DOWNLOADING = 1;
    static final int PAUSED = 2;
    static final int IDLE = 3;
    static final int FAILED = 4;

    private FragmentState() {
    }
}
