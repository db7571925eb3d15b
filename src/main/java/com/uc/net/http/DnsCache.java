/*
 * Caches resolved host addresses for 30 minutes, keyed by host name, in a size-bounded LRU map.
 * Every map access is synchronized on the map, because the access-ordered map reorders itself even
 * on get. An expired entry is not removed when read; lookup returns null, and the entry stays
 * until store overwrites it, evict removes it, or LRU pushes it out.
 */
package com.uc.net.http;

import java.net.InetAddress;
import java.util.Map;

/**
 * DNS lookup cache.
 *
 */
public final class DnsCache {
	private final Map cache = new DnsLruMap(this);
	
	DnsCache() {
		// Sets the networkaddress.cache.ttl property to "0" when the cache is built.
		System.setProperty("networkaddress.cache.ttl", "0");
	}
	
	public final InetAddress lookup(String host) {
		DnsEntry ent;
		synchronized (cache) {
			ent = (DnsEntry) cache.get(host);
		}
		// Uses the monotonic nanoTime clock, so the expiry does not shift when the wall clock
		// changes.
		if (ent != null && ent.expiresAt >= System.nanoTime()) {
			return ent.address;
		} else {
			return null;
		}
	}
	
	public final void store(String host, InetAddress address) {
		// A null address is never stored, so a failed resolution cannot overwrite a cached
		// address.
		if (address == null) {
			return;
		}
		
		// entries live for 30 minutes (in nanoseconds)
		long expiresAt = System.nanoTime() + 1800000000000L;
		synchronized (cache) {
			cache.put(host, new DnsEntry(address, expiresAt));
		}
	}
	
	public final void evict(String host) {
		synchronized (cache) {
			cache.remove(host);
		}
	}
}
