package com.uc.browser.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HomePageAdResponseTest {
    /** The home page ads the server sends read back with their links, and a second read replaces the first. */
    @Test
    public void adsAndTheirLinksSurviveTheWireForm() {
        AdItem ad = new AdItem();
        ad.setAdName("news");
        ad.setAdUrl("http://ad.test/news");
        ad.setOfftime(1700000000);
        ad.setDelimiter(1);
        AdLink link = new AdLink();
        link.setTitle("sports");
        link.setAdUrl("http://ad.test/sports");
        ad.getLinks().add(link);
        HomePageAdResponse sent = new HomePageAdResponse();
        sent.items.add(ad);
        byte[] wire = sent.toByteArray();
        assertNotNull(wire);

        HomePageAdResponse read = new HomePageAdResponse();
        assertTrue(read.parseFrom(wire));
        assertTrue(read.parseFrom(wire));
        assertEquals(1, read.items.size());
        AdItem got = (AdItem) read.items.get(0);
        assertEquals("news", got.getAdName());
        assertEquals("http://ad.test/news", got.getAdUrl());
        assertNull(got.getFileName());
        assertEquals(1700000000, got.getOfftime());
        assertEquals(1, got.getDelimiter());
        assertEquals(1, got.getLinks().size());
        AdLink gotLink = (AdLink) got.getLinks().get(0);
        assertEquals("sports", gotLink.getTitle());
        assertEquals("http://ad.test/sports", gotLink.getAdUrl());
    }
}
