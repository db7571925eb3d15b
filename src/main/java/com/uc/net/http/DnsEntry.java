/*
 * Pairs a cached address with its absolute expiry on the System.nanoTime clock.
 */
package com.uc.net.http;

import java.net.InetAddress;

final class DnsEntry {
	InetAddress address;
	long expiresAt;
	
	DnsEntry(InetAddress addr, long expiresAt) {
		this.address = addr;
		this.expiresAt = expiresAt;
	}
}
