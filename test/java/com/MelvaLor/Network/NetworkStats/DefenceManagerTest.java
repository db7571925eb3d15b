package com.MelvaLor.Network.NetworkStats;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.MelvaLor.Network.stats.NetworkCookieSource;

import java.util.HashMap;

import org.junit.Test;

public class DefenceManagerTest {
    /** A flagged header value or redirect target of a watched host marks a hijack; others pass. */
    @Test
    public void headerAndLocationRulesFlagOnlyWatchedHosts() {
        DefenceManager dm = DefenceManager.getInstance();
        dm.applyConfig15("a.test|X-Inject|Ad^^*.b.test|server|evil");
        dm.applyConfig21("a.test|http://trap.test/|http://x.test/");
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("x-inject", "ad-box");
        assertTrue(dm.checkHeaders("a.test", "/", headers));
        assertFalse(dm.checkHeaders("c.test", "/", headers));
        headers.clear();
        headers.put("server", "evil-proxy");
        assertTrue(dm.checkHeaders("m.b.test", "/", headers));
        assertTrue(dm.checkLocation("a.test", "/", "http://trap.test/p"));
        assertFalse(dm.checkLocation("a.test", "/", "http://a.test/next"));
        assertFalse(dm.checkLocation("c.test", "/", "http://trap.test/p"));
        dm.applyConfig15("");
        dm.applyConfig21(null);
        assertFalse(dm.checkLocation("a.test", "/", "http://trap.test/p"));
    }

    /** A header value is matched whatever its case, as the rule's value is. */
    @Test
    public void headerValueMatchesIgnoringCase() {
        DefenceManager dm = DefenceManager.getInstance();
        dm.applyConfig15("a.test|X-Inject|Ad");
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("x-inject", "Ad-Box");
        assertTrue(dm.checkHeaders("a.test", "/", headers));
    }

    /** Marked hosts expect a marked gzip body; config 36 also fails a body without the mark. */
    @Test
    public void markedHostsGetACheckWithBodyFlag() {
        DefenceManager dm = DefenceManager.getInstance();
        dm.applyConfig34("a.test^^*.b.test");
        dm.applyConfig36("a.test");
        NetworkCookieSource a = dm.getCookieSource("a.test", "http://a.test/");
        assertTrue(a != null && a.checkBody);
        NetworkCookieSource b = dm.getCookieSource("www.b.test", "http://www.b.test/");
        assertTrue(b != null && !b.checkBody);
        assertNull(dm.getCookieSource("c.test", "http://c.test/"));
        dm.applyConfig34("");
        assertNull(dm.getCookieSource("a.test", "http://a.test/"));
    }
}
