package com.uc.browser.search.record.manager;

import static org.junit.Assert.assertEquals;

import com.uc.browser.search.record.data.SearchRecord;

import java.util.List;

import org.junit.Test;

public class SearchRecordManagerTest {
    private static SearchRecord search(String keyword) {
        SearchRecord r = new SearchRecord();
        r.setKeyword(keyword);
        return r;
    }

    /** Searches are kept newest first; a keyword searched again moves to the front, once. */
    @Test
    public void repeatedSearchMovesToTheFrontAndBlankOnesAreDropped() {
        SearchRecordManager manager = SearchRecordManager.getInstance();
        int before = manager.getRecords().size();
        manager.addRecord(search("kA-weather"));
        manager.addRecord(search("kB-news"));
        manager.addRecord(search("kA-weather"));
        manager.addRecord(search(null));
        manager.addRecord(null);
        List<SearchRecord> records = manager.getRecords();
        assertEquals(before + 2, records.size());
        assertEquals("kA-weather", records.get(0).getKeyword());
        assertEquals("kB-news", records.get(1).getKeyword());
        // the list handed out is a copy
        records.clear();
        assertEquals(before + 2, manager.getRecords().size());
    }
}
