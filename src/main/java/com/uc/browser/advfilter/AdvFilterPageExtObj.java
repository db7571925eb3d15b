/*
 * Plain holder for one page's filter count, title and host, with a toString that prints all three.
 */
package com.uc.browser.advfilter;

public final class AdvFilterPageExtObj {
    public int filterCount;
    public String host;
    public String title;

    @Override
    public final String toString() {
        return "AdvFilterPageExtObj [filterCount=" + filterCount + ", title=" + title + ", host=" + host + "]";
    }
}
