/*
 * Read-only view over one Session returned by a detail request. Each getter turns one Session
 * field into a string (header to name, footer to icon, trailer to summary) and returns null when
 * the session or that field is absent.
 */
package com.uc.browser.appcenter;

import com.uc.cache.Session;

public final class AppStoreItemInfo {
    Session info;

    AppStoreItemInfo(Session item) {
        info = item;
    }

    public final int getCode() {
        // -1 stands for a missing session; otherwise the session's count is returned unchanged.
        int count = (info == null) ? -1 : info.count;
        return count;
    }

    public final String getName() {
        String name = null;
        if (info != null) {
            Session session = info;
            if (session.header != null) {
                name = session.header.toString();
            }
        }
        return name;
    }

    public final String getIcon() {
        String iconUrl = null;
        if (info != null) {
            Session session = info;
            if (session.footer != null) {
                iconUrl = session.footer.toString();
            }
        }
        return iconUrl;
    }

    public final String getSummary() {
        String icon = null;
        if (info != null) {
            Session session = info;
            if (session.trailer != null) {
                icon = session.trailer.toString();
            }
        }
        return icon;
    }
}
