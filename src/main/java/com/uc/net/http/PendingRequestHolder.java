/*
 * Queue contract for requests waiting on a host; SinglePendingHolder keeps at most one task and
 * ignores the host.
 */
package com.uc.net.http;

public interface PendingRequestHolder {
	RequestTask take();
	RequestTask takeFor(TargetHost host);
	void put(RequestTask task);
	boolean isPending(TargetHost host);
}
