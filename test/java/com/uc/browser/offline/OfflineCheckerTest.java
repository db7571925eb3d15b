package com.uc.browser.offline;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class OfflineCheckerTest {
    /** Seed links (any case) go to the offline downloaders; web and ftp links and null don't. */
    @Test
    public void onlySeedLinksCountAsOffline() {
        assertTrue(OfflineChecker.isOfflineUrl("thunder://QUFodHRw"));
        assertTrue(OfflineChecker.isOfflineUrl("ED2K://|file|a.avi|1|h|/"));
        assertTrue(OfflineChecker.isOfflineUrl("magnet:?xt=urn:btih:abc"));
        assertFalse(OfflineChecker.isOfflineUrl("http://a.test/thunder://x"));
        assertFalse(OfflineChecker.isOfflineUrl("ftp://a.test/f.zip"));
        assertFalse(OfflineChecker.isOfflineUrl(null));
    }
}
