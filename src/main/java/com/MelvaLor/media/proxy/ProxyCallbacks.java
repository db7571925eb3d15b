/*
 * Holds one process-wide ProxyEventListener in a static field and forwards state, result and stats
 * notifications to it. Each notify method does nothing while no listener is set, and setListener
 * replaces any earlier one.
 */
package com.MelvaLor.media.proxy;

public final class ProxyCallbacks {

	private static ProxyEventListener listener;
	public static final IpAddress stats = new IpAddress();

	public static void setListener(ProxyEventListener listener) {
		ProxyCallbacks.listener = listener;
	}

	static void notifyState(int state) {
		if (listener != null) {
			listener.onState(state);
		}
	}

	static void notifyCleanup(int result) {
		if (listener != null) {
			listener.onError(result);
		}
	}

	static void notifyError(int result) {
		if (listener != null) {
			listener.onRelease(result);
		}
	}

	static void notifyStats(String key, ParseStats stats) {
		if (listener != null) {
			listener.onStats(key, stats);
		}
	}
}
