package com.uc.browser.homepage.navigation;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.uc.browser.homepage.data.HomeEntry;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NaviGridViewTest {
    /** Text sites among the first 16 become cells, four to a row; a tap or long press reports the site's url. */
    @Test
    public void textSitesFillRowsOfFourAndReportTheirUrl() {
        NaviGridView grid = new NaviGridView(RuntimeEnvironment.getApplication());
        grid.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        grid.setPadding(0, 5, 0, 7);
        List<HomeEntry> sites = new ArrayList<HomeEntry>();
        for (int i = 0; i < 18; i++) {
            HomeEntry site = new HomeEntry();
            site.title = "site " + i;
            site.url = "http://s" + i + ".test/";
            site.type = i == 1 ? 1 : 0;
            site.icon = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
            sites.add(site);
        }
        grid.setItems(sites);
        // 16 entries are looked at, one of them is not a text site: 15 cells in 4 rows.
        assertEquals(15, grid.getChildCount());
        assertEquals(4, grid.rowCount);
        assertEquals(4 * grid.portraitRowHeight + 12, grid.getLayoutParams().height);

        final List<String> reported = new ArrayList<String>();
        grid.listener = new NaviActionListener() {
            @Override
            public void onItemClick(String url) {
                reported.add("tap " + url);
            }

            @Override
            public void onItemLongClick(String url) {
                reported.add("hold " + url);
            }
        };
        grid.getChildAt(1).performClick();
        grid.getChildAt(14).performLongClick();
        assertEquals("tap http://s2.test/", reported.get(0));
        assertEquals("hold http://s15.test/", reported.get(1));

        // An empty list keeps the sites shown.
        grid.setItems(new ArrayList<HomeEntry>());
        assertEquals(15, grid.getChildCount());
    }
}
