/*
 * Holds a single SiteInfoComparator, built with this holder, for sorting site lists.
 */
package com.uc.browser.advfilter;

import java.util.Comparator;

public final class SiteSortHolder {
    Comparator comparator = new SiteInfoComparator(this);
}
