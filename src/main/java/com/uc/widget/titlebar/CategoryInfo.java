/*
 * Holds one category's keyword, title, url, expanded flag and suggestion items, bound for life to
 * the SearchInputView passed in.
 */
package com.uc.widget.titlebar;

public final class CategoryInfo {
    public String keyword;
    public boolean expanded;
    public String title;
    public String url;
    public SuggestionItem[] items;
    final SearchInputView owner;

    public CategoryInfo(SearchInputView carOnMainThread) {
        owner = carOnMainThread;
    }
}
