package com.uc.browser.webwindow;

/**
 * Share counting of the page menu: once the user has shared a page, the menu's share tip is no
 * longer needed.
 */
final class ShareStats {
    private static final ShareStats instance = new ShareStats();

    private ShareStats() {
    }

    static ShareStats getInstance() {
        return instance;
    }

    /** A page was shared: the share tip is cleared. */
    static void onShare() {
        MenuTipManager.clearShareTip();
    }
}
