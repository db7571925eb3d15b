package com.uc.browser.search.engine.model;

import com.uc.browser.search.record.data.SearchRecord;

/**
 * What the user typed in the address box and opened: the text, the suggestion's title, where the
 * entry came from (sourceType, its index in the list) and the entry point (entryPoint).
 */
public final class SearchRequest extends SearchRecord {
    public int index;
    public int entryPoint;
    private String title;

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getTitle() {
        return title;
    }
}
