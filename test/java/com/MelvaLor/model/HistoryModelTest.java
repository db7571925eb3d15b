package com.MelvaLor.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.uc.GlobalConst;
import com.uc.browser.history.HistoryItemData;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;

public class HistoryModelTest {
    private static HistoryItemData byUrl(List items, String url) {
        for (Object o : items) {
            HistoryItemData item = (HistoryItemData) o;
            if (url.equals(item.getUrl())) {
                return item;
            }
        }
        return null;
    }

    /**
     * The history window's views read the items the model hands out: the count view shows the
     * visits, the host view titles each folder by its first item's host, and the most-visited
     * bookmark tab opens the original url.
     */
    @Test
    public void itemsCarryCountHostAndOriginalUrl() {
        if (GlobalConst.gDataDir == null) {
            GlobalConst.gDataDir = new File(System.getProperty("java.io.tmpdir"), "hm-test").getPath();
        }
        HistoryModel model = HistoryModel.getInstance();
        model.addHistoryData("A", "http://a.hm-test.org/1", HistoryModel.TYPE_HISTORY);
        model.addHistoryData("A", "http://a.hm-test.org/1", HistoryModel.TYPE_HISTORY);
        model.addHistoryData("M", "http://m.hm-test.org/", HistoryModel.TYPE_MOST_RECENT);

        HistoryItemData counted = byUrl(model.getOrderByVisitedTimes(), "http://a.hm-test.org/1");
        assertEquals(2, (int) counted.getVisitedCount());

        HistoryItemData hosted = null;
        for (Object group : model.getOrderGroupByHost()) {
            HistoryItemData first = (HistoryItemData) ((List) group).get(0);
            if ("a.hm-test.org".equals(first.getHost())) {
                hosted = first;
            }
        }
        assertNotNull(hosted);

        HistoryItemData recent = byUrl(model.getMostRecentVistedHistoryDataList(), "http://m.hm-test.org/");
        assertEquals("http://m.hm-test.org/", recent.getOriginalUrl());
    }

    /** A history file with one malformed number (an interrupted write) still loads its other pages. */
    @Test
    public void aMalformedNumberKeepsTheOtherPagesOfTheFile() throws Exception {
        File dir = new File(System.getProperty("java.io.tmpdir"), "hm-test-malformed");
        File file = new File(dir, "UCMobile/userdata/history.ini");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("[0]\nurl=http://ok.hm-test.org/\ntitle=Ok\ntime=1000\ncount=3\n"
                    + "[1]\nurl=http://cut.hm-test.org/\ntitle=Cut\ntime=\ncount=1\n").getBytes("UTF-8"));
        }
        Field instance = HistoryModel.class.getDeclaredField("instance");
        instance.setAccessible(true);
        Object before = instance.get(null);
        String dataDir = GlobalConst.gDataDir;
        try {
            GlobalConst.gDataDir = dir.getPath();
            instance.set(null, null);
            HistoryItemData kept = byUrl(HistoryModel.getInstance().getOrderByVisitedTimes(), "http://ok.hm-test.org/");
            assertNotNull(kept);
            assertEquals(3, (int) kept.getVisitedCount());
        } finally {
            instance.set(null, before);
            GlobalConst.gDataDir = dataDir;
        }
    }
}
