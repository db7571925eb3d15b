package com.uc.browser.search.record.data;

/** One search the user made: its keyword, the category searched in, and the page it opened. */
public class SearchRecord {
    /** Where the search was typed (3: the search bar). */
    public int sourceType;
    /** 1: a web search. */
    public int searchType;
    private String keyword;
    private String category;
    private String url;
    public final long time = System.currentTimeMillis();

    public final void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public final String getKeyword() {
        return keyword;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final String getCategory() {
        return category;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getUrl() {
        return url;
    }
}
