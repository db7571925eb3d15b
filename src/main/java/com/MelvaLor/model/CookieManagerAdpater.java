package com.MelvaLor.model;

import android.webkit.CookieManager;

/** The cookies of the web views, through the system's cookie manager. */
public final class CookieManagerAdpater {
    private static CookieManagerAdpater instance;

    private CookieManagerAdpater() {
    }

    public static synchronized CookieManagerAdpater getInstance() {
        if (instance == null) {
            instance = new CookieManagerAdpater();
        }
        return instance;
    }

    /** The cookie header for the url; "" when there is none. */
    public String getCookie(String url) {
        if (url == null) {
            return "";
        }
        String c = CookieManager.getInstance().getCookie(url);
        return c == null ? "" : c;
    }

    public void setCookie(String url, String value) {
        if (url != null && value != null) {
            CookieManager.getInstance().setCookie(url, value);
        }
    }
}
