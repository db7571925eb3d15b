package com.uc.net.http;

/**
 * Holds at most one pending request task.
 *
 */
final class SinglePendingHolder implements PendingRequestHolder {
	private RequestTask pendingRequest;

	@Override
	public final RequestTask take() {
		RequestTask pendTask = pendingRequest;
		pendingRequest = null;
		return pendTask;
	}

	@Override
	public final RequestTask takeFor(TargetHost host) {
		// NOTE the host is not checked
		return take();
	}

	@Override
	public final boolean isPending(TargetHost host) {
		// The host is ignored.
		return pendingRequest != null;
	}

	@Override
	public final void put(RequestTask task) {
		// Overwrites any task already held.
		pendingRequest = task;
	}
}
