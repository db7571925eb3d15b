package com.uc.browser.popup;

/**
 * Tells seed links (the links of the peer-to-peer downloaders: thunder, ed2k, flashget, magnet,
 * xfplay) from ordinary ones; their downloads are counted apart ("dl_pop_08").
 */
public final class PopupUrlChecker {
    private static final String[] SEED_SCHEMES = {"thunder://", "ed2k://", "flashget://", "magnet:", "xfplay://"};

    private PopupUrlChecker() {
    }

    /** True when the url starts with a seed-link scheme, in any case. A null url is not one. */
    public static boolean isPopupUrl(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.trim().toLowerCase();
        for (String scheme : SEED_SCHEMES) {
            if (lower.startsWith(scheme)) {
                return true;
            }
        }
        return false;
    }
}
