package com.uc.browser.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** "Save to netdisk" (1709): the netdisk page gets the link and the page it was found on, each encoded. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetdiskUrlTest {
    private static String encoded(String text) {
        return Base64.encodeToString(text.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    @Test
    public void linkAndPageAreEncodedAndAMissingPageIsEmpty() {
        String url = DownloadController.buildNetdiskUrl("http://files.test/a b.zip?x=1&y=2", "http://page.test/list");
        assertEquals("ext:dl_by_netdisk:http://netdisk.example?command=saveto&uc_param_str=dnssfrveprlapf&link_url="
                + encoded("http://files.test/a b.zip?x=1&y=2") + "&link_referer=" + encoded("http://page.test/list")
                + "&page_url=" + encoded("http://page.test/list"), url);
        assertTrue(DownloadController.buildNetdiskUrl("http://files.test/a.zip", null).endsWith("&link_referer=&page_url="));
    }
}
