package com.MelvaLor.shellnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class URLUtilTest {
    /** Typed addresses become loadable urls; known schemes and ext: pages stay as they are. */
    @Test
    public void validUrlAddsHttpToBareHosts() {
        assertEquals("http://www.example.com", URLUtil.getValidUrl(" www.example.com "));
        assertEquals("http://example.com:8080/a", URLUtil.getValidUrl("example.com:8080/a"));
        assertEquals("https://a.test/", URLUtil.getValidUrl("https://a.test/"));
        assertEquals("ext:lp:home", URLUtil.getValidUrl("ext:lp:home"));
        assertEquals("mailto:a@b.test", URLUtil.getValidUrl("mailto:a@b.test"));
    }

    @Test
    public void hostDropsSchemeUserPortAndPath() {
        assertEquals("m.facebook.com", URLUtil.getHostFromUrl("https://user@M.Facebook.com:443/x?y#z"));
        assertEquals("facebook.com", URLUtil.getRootHostFromUrl("https://m.facebook.com"));
        assertEquals("10.0.0.1", URLUtil.getRootHostFromUrl("http://10.0.0.1/"));
    }

    /** Parameters go before the anchor, with '?' or '&' as the url needs. */
    @Test
    public void paramsAreAddedBeforeTheAnchor() {
        assertEquals("http://a.test/p?x=1#top", URLUtil.addParamsToUrl("http://a.test/p#top", "x", "1"));
        assertEquals("http://a.test/p?a=b&x=1", URLUtil.addParamsToUrl("http://a.test/p?a=b", "x", "1"));
    }

    @Test
    public void fileNameIsTheDecodedLastSegment() {
        assertEquals("my file.apk", URLUtil.getFileNameFromUrl("http://a.test/d/my%20file.apk?x=1"));
        assertNull(URLUtil.getFileNameFromUrl("http://a.test/d/"));
    }

    @Test
    public void ip4AddressesAreChecked() {
        assertTrue(URLUtil.isValideIP4Address("192.168.0.255"));
        assertFalse(URLUtil.isValideIP4Address("192.168.0.256"));
        assertFalse(URLUtil.isValideIP4Address("1.2.3"));
    }

    @Test
    public void repeatedDotsCollapse() {
        assertEquals("www.a.com", URLUtil.cleanRepeatDot("www..a...com"));
    }
}
