package com.uc.net.http;

/**
 * SinglePendingHolder keeps one task and ignores the host in takeFor and isPending.
 */
public interface PendingRequestHolder {
	RequestTask take();
	RequestTask takeFor(HttpHost2 host);
	void put(RequestTask task);
	boolean isPending(HttpHost2 host);
}
