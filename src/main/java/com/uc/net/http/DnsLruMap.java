/*
 * Access-ordered map whose eldest, least recently used entry is dropped once an insert brings the
 * size to 512. The map therefore holds at most 511 entries.
 */
package com.uc.net.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Least-Recently-Use replacement for DNS result.
 *
 */
final class DnsLruMap extends LinkedHashMap {
	private static final long serialVersionUID = -7158636372614809417L;

	final DnsCache owner;

	DnsLruMap(DnsCache owner) {
		// The third argument true selects access order, so a lookup marks an entry as recently
		// used.
		super(0, 0.75f, true);
		this.owner = owner;
	}
	
	@Override
	protected final boolean removeEldestEntry(Map.Entry eldest) {
		return (size() >= 512);
	}
}
