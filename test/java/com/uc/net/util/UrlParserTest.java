package com.uc.net.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UrlParserTest {
    /** The request target keeps the query and drops the anchor; ports default by scheme. */
    @Test
    public void splitsSchemeHostPortAndTarget() {
        UrlParser u = new UrlParser("HTTPS://Shop.Example.com/a/b?x=1#frag");
        assertEquals("https", u.scheme);
        assertEquals("shop.example.com", u.host);
        assertEquals(443, u.port);
        assertEquals("/a/b?x=1", u.requestTarget);

        UrlParser bare = new UrlParser("example.com:8080?q");
        assertEquals("http", bare.scheme);
        assertEquals(8080, bare.port);
        assertEquals("/?q", bare.path);
    }

    /** Typed text that is no address is not valid, so the address bar searches it instead. */
    @Test
    public void onlyLoadableAddressesAreValid() {
        assertTrue(new UrlInfo("http://www.example.com/").isValid());
        assertTrue(new UrlInfo("10.0.0.2:8080").isValid());
        assertTrue(new UrlInfo("file:///sdcard/page.html").isValid());
        assertFalse(new UrlInfo("hello world").isValid());
        assertFalse(new UrlInfo("hello").isValid());
        assertFalse(new UrlInfo("http://a.test:99999/").isValid());
    }
}
