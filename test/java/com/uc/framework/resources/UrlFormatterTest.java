package com.uc.framework.resources;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * How the address box reads typed text (WebWindowHost.resolveUrl): a bare address is completed
 * and loaded, anything else is taken as typed (and searched for when it is no valid url).
 */
public class UrlFormatterTest {
    @Test
    public void onlyABareAddressIsCompleted() {
        assertEquals(UrlFormatter.TYPE_ADDRESS, new UrlFormatter(" example.com/a?b=1 ").getType());
        assertEquals("http://example.com/a?b=1", UrlFormatter.format("example.com/a?b=1"));
        assertEquals(UrlFormatter.TYPE_ADDRESS, new UrlFormatter("192.168.1.1").getType());

        assertEquals(UrlFormatter.TYPE_TEXT, new UrlFormatter("https://example.com").getType());
        assertEquals(UrlFormatter.TYPE_TEXT, new UrlFormatter("two words.com").getType());
        assertEquals(UrlFormatter.TYPE_TEXT, new UrlFormatter("ext:lp:home").getType());
        assertEquals(UrlFormatter.TYPE_TEXT, new UrlFormatter(null).getType());
    }
}
