/*
 * Wraps one LinkInfo and exposes its four fields as strings: primary as title, secondary as
 * subtitle, tertiary as URL and quaternary as icon URL. Each getter returns null when the wrapped
 * LinkInfo or that field is null, and otherwise returns the field's toString(), so callers must
 * handle null.
 */
package com.uc.browser.homepage.data;

import com.uc.cache.LinkInfo;

public final class InfoReader {
    private LinkInfo info;

    /**
     * Package-private, so only code in this package can create a reader.
     */
    InfoReader(LinkInfo linkinfo) {
        info = linkinfo;
    }

    public final String getTitle() {
        String title = null;
        if (info != null) {
            LinkInfo linkinfo = info;
            if (linkinfo.primary != null)
                title = linkinfo.primary.toString();
        }
        return title;
    }

    public final String getSubtitle() {
        String subtitle = null;
        if (info != null) {
            LinkInfo linkinfo = info;
            if (linkinfo.secondary != null)
                subtitle = linkinfo.secondary.toString();
        }
        return subtitle;
    }

    public final String getUrl() {
        String url = null;
        if (info != null) {
            LinkInfo linkinfo = info;
            if (linkinfo.tertiary != null)
                url = linkinfo.tertiary.toString();
        }
        return url;
    }

    public final String getIconUrl() {
        String iconUrl = null;
        if (info != null) {
            LinkInfo linkinfo = info;
            if (linkinfo.quaternary != null)
                iconUrl = linkinfo.quaternary.toString();
        }
        return iconUrl;
    }
}
