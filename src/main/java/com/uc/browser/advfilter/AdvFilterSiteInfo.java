/*
 * Record for one filtered site as AdvFilterSiteStore keeps it: host, title, accumulated filter
 * count and creation time in epoch milliseconds.
 */
package com.uc.browser.advfilter;

public final class AdvFilterSiteInfo {
    public String title;
    public long createAt;
    public int filterCount;
    public String host;

    @Override
    public final String toString() {
        return "AdvFilterSiteInfo [createAt=" + createAt + ", filterCount=" + filterCount + ", host=" + host + ", title=" + title + "]";
    }
}
