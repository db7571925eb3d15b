package com.uc.browser.advfilter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.MelvaLor.app.AppContext;
import com.uc.util.assistant.TaskScheduler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

/** Ad blocking: the blocked counts are kept per site in the store's file, at most 150 sites. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdvFilterSiteStoreTest {
    private AdvFilterSiteStore store;

    @Before
    public void setUp() throws Exception {
        AppContext.context = RuntimeEnvironment.getApplication();
        // the store keeps the files directory of the app it was first made for
        Field instance = AdvFilterSiteStore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        new File(AppContext.context.getFilesDir(), "advfiltersiteinfo.xml").delete();
        store = AdvFilterSiteStore.getInstance();
    }

    private void add(String host, int count, String title) {
        AdvFilterSiteInfo site = new AdvFilterSiteInfo();
        site.host = host;
        site.filterCount = count;
        site.title = title;
        store.addSite(site);
        // the list is written on the background thread
        shadowOf(TaskScheduler.getBackgroundLooper()).idle();
    }

    @Test
    public void countsOfOneSiteAddUpAndSurviveTheFile() {
        add("a.example", 3, "A");
        add("b.example", 1, null);
        add("a.example", 2, "other title");

        List sites = store.loadSiteList();
        assertEquals(2, sites.size());
        AdvFilterSiteInfo a = (AdvFilterSiteInfo) sites.get(0);
        assertEquals("a.example", a.host);
        assertEquals(5, a.filterCount);
        assertEquals("A", a.title);
        AdvFilterSiteInfo b = (AdvFilterSiteInfo) sites.get(1);
        assertEquals("b.example", b.host);
        assertEquals("", b.title);
    }

    /** Two sites blocked before the first list is written are both kept. */
    @Test
    public void twoSitesBlockedBeforeTheListIsWrittenAreBothKept() {
        for (String host : new String[] {"a.example", "b.example"}) {
            AdvFilterSiteInfo site = new AdvFilterSiteInfo();
            site.host = host;
            site.filterCount = 1;
            store.addSite(site);
        }
        shadowOf(TaskScheduler.getBackgroundLooper()).idle();
        assertEquals(2, store.loadSiteList().size());
    }

    @Test
    public void aFullListGivesTheSlotOfTheOldestLeastBlockedSite() throws Exception {
        for (int i = 0; i < 150; i++) {
            add("s" + i + ".example", i == 7 || i == 9 ? 1 : 2, null);
            Thread.sleep(i == 7 || i == 8 ? 2 : 0);
        }
        add("new.example", 4, "New");

        List sites = store.loadSiteList();
        assertEquals(150, sites.size());
        AdvFilterSiteInfo replaced = (AdvFilterSiteInfo) sites.get(7);
        assertEquals("new.example", replaced.host);
        assertEquals(4, replaced.filterCount);
        assertEquals("s9.example", ((AdvFilterSiteInfo) sites.get(9)).host);
    }

    @Test
    public void theWindowListsTheMostBlockedSitesFirstThenTheOlder() throws Exception {
        add("few.example", 1, null);
        Thread.sleep(2);
        add("old.example", 4, null);
        Thread.sleep(2);
        add("new.example", 4, null);

        List sites = store.loadSiteList();
        Collections.sort(sites, new SiteSortHolder().comparator);
        assertEquals("old.example", ((AdvFilterSiteInfo) sites.get(0)).host);
        assertEquals("new.example", ((AdvFilterSiteInfo) sites.get(1)).host);
        assertEquals("few.example", ((AdvFilterSiteInfo) sites.get(2)).host);
    }
}
