/*
 * The result a keyword rule returns on a match, linked back to its owning rule.
 */
package com.uc.browser;

public final class FilterResult {
    public FilterResult(KeywordRule parent) {
        this.parent = parent;
    }

    public String category;

    public String text;

    public String value;

    final KeywordRule parent;
}
