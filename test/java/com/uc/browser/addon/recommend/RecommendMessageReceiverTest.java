package com.uc.browser.addon.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.uc.browser.AppStart;
import com.uc.browser.NativeHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Add-on recommendation and silent download: the start's events bound to key 58
 * (NOTIFY_ID_8 and the network's NOTIFY_ID_14) make RecommendMessageReceiver, whose
 * SilentDownloadManager is the one the page recommender (AddonRecommender) downloads through.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeHost.ShadowNativeLibExtractor.class)
public class RecommendMessageReceiverTest {

    @Test
    public void theStartBringsUpTheSilentDownloads() {
        AppStart.startBehindLicence();
        assertNotNull(SilentDownloadManager.instance);
    }

    /** A recommendation's 'ext:uc_dw:' link downloads its first '|' field; a plain URL is kept. */
    @Test
    public void aDownloadLinkGivesItsUrl() {
        assertEquals("http://addons.example/a.apk", SilentDownloadManager.extractDownloadUrl("ext:uc_dw:http://addons.example/a.apk|a.apk|3"));
        assertEquals("http://addons.example/b.apk", SilentDownloadManager.extractDownloadUrl("http://addons.example/b.apk"));
    }
}
