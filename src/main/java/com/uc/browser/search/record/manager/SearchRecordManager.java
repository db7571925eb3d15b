package com.uc.browser.search.record.manager;

import com.uc.browser.search.record.data.SearchRecord;

import java.util.ArrayList;
import java.util.List;

/** The searches of this run, newest first; a keyword searched again moves to the front. */
public final class SearchRecordManager {
    private static final SearchRecordManager INSTANCE = new SearchRecordManager();
    private final ArrayList<SearchRecord> records = new ArrayList<SearchRecord>();

    private SearchRecordManager() {
    }

    public static SearchRecordManager getInstance() {
        return INSTANCE;
    }

    /** A record without a keyword is not kept. */
    public final synchronized void addRecord(SearchRecord record) {
        if (record == null || record.getKeyword() == null) {
            return;
        }
        for (int i = records.size() - 1; i >= 0; i--) {
            if (record.getKeyword().equals(records.get(i).getKeyword())) {
                records.remove(i);
            }
        }
        records.add(0, record);
    }

    public final synchronized List<SearchRecord> getRecords() {
        return new ArrayList<SearchRecord>(records);
    }
}
