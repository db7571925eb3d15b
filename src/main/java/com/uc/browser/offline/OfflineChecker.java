package com.uc.browser.offline;

import com.uc.browser.popup.PopupUrlChecker;

/** Seed links go to the offline downloaders; the check is PopupUrlChecker's. */
public final class OfflineChecker {
    private OfflineChecker() {
    }

    public static boolean isOfflineUrl(String url) {
        return PopupUrlChecker.isPopupUrl(url);
    }
}
