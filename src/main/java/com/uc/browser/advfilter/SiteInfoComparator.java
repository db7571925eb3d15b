/*
 * Comparator that AdvFilterWindow applies, through SiteSortHolder, with Collections.sort before
 * taking the first ten sites.
 */
package com.uc.browser.advfilter;

import java.util.Comparator;

/** Orders sites by filter count descending, then by creation time ascending. */
final class SiteInfoComparator implements Comparator {
    final SiteSortHolder holder;

    SiteInfoComparator(SiteSortHolder siteSortHolder) {
        this.holder = siteSortHolder;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        AdvFilterSiteInfo advFilterSiteInfo = (AdvFilterSiteInfo) obj;
        AdvFilterSiteInfo advFilterSiteInfo2 = (AdvFilterSiteInfo) obj2;
        // Example: counts 8 and 5 give -1, so 8 sorts first. With equal counts, createAt 100
        // against 200 gives -1, so the older entry leads. Equal in both gives 0.
        return advFilterSiteInfo.filterCount < advFilterSiteInfo2.filterCount ? 1 : advFilterSiteInfo.filterCount > advFilterSiteInfo2.filterCount ? -1 : advFilterSiteInfo.createAt > advFilterSiteInfo2.createAt ? 1 : advFilterSiteInfo.createAt < advFilterSiteInfo2.createAt ? -1 : 0;
    }
}
