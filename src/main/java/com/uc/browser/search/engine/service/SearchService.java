package com.uc.browser.search.engine.service;

import com.uc.browser.search.engine.model.SearchRequest;
import com.uc.browser.search.record.manager.SearchRecordManager;

/** Takes the address box's submitted entries into the search records. */
public final class SearchService {
    private static final SearchService INSTANCE = new SearchService();

    private SearchService() {
    }

    public static SearchService getInstance() {
        return INSTANCE;
    }

    public final void submit(SearchRequest request) {
        SearchRecordManager.getInstance().addRecord(request);
    }
}
