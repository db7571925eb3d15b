package com.MelvaLor.Network.defence;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RequestFilterTest {

    @Test
    public void watchedHostsAndTheirSubdomainsAreChecked() {
        RequestFilter filter = RequestFilter.getInstance();
        filter.applyConfig("Shop.example.com^^ ^^bank.test|login.bank.test,cdn.net");
        assertEquals(0, filter.checkHost("shop.example.com"));
        assertEquals(0, filter.checkHost("m.shop.example.com"));
        assertEquals(-1, filter.checkHost("example.com"));
        assertEquals(-1, filter.checkHost(null));
    }

    @Test
    public void redirectIsHijackedUnlessItGoesToAnAllowedHost() {
        RequestFilter filter = RequestFilter.getInstance();
        filter.applyConfig("bank.test|login.bank.test,cdn.net^^shop.example.com");
        assertEquals(0, filter.checkRedirect("bank.test", "ads.evil.test"));
        assertEquals(-1, filter.checkRedirect("bank.test", "login.bank.test"));
        assertEquals(-1, filter.checkRedirect("www.bank.test", "img.cdn.net"));
        // a host with no allowed targets: any redirect counts
        assertEquals(0, filter.checkRedirect("shop.example.com", "example.com"));
        // not watched: never rewritten
        assertEquals(-1, filter.checkRedirect("other.test", "ads.evil.test"));
    }

    @Test
    public void aNewListReplacesTheOld() {
        RequestFilter filter = RequestFilter.getInstance();
        filter.applyConfig("bank.test");
        filter.applyConfig("shop.example.com");
        assertEquals(-1, filter.checkHost("bank.test"));
        filter.applyConfig(null);
        assertEquals(-1, filter.checkHost("shop.example.com"));
    }
}
