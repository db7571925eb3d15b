package com.uc.httpdns;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystem;

/**
 * The HTTP DNS resolver's handler, fed the message the download core sends for a host.
 */
@RunWith(RobolectricTestRunner.class)
public class DnsHandlerTest {

    /** A cached address whose ttl has passed is not handed out again. */
    @Test
    public void expiredEntryIsNotReturned() {
        UcDnsResolver resolver = UcDnsResolver.getInstance();
        DnsCacheEntry old = new DnsCacheEntry(resolver, (byte) 0);
        old.host = "www.example.com";
        old.ip = "10.0.0.1";
        old.ttl = 60;
        old.time = (int) (ShadowSystem.currentTimeMillis() / 1000L);
        resolver.cache.add(old);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        List<String> got = new ArrayList<>();
        DnsRequest request = new DnsRequest(resolver, (byte) 0);
        request.host = "www.example.com";
        request.extra = "10.0.0.2";
        request.callback = (host, ip) -> got.add(ip[0]);

        resolver.handler.obtainMessage(1, request).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[10.0.0.2]", got.toString());
    }
}
