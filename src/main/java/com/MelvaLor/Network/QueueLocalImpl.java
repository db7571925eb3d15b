package com.MelvaLor.Network;

import com.MelvaLor.Public.Annotation.Jni;

public class QueueLocalImpl {
	private RequestQueue queue;
	private boolean finalized;

	public QueueLocalImpl(RequestQueue queue) {
		this.queue = null;
		this.queue = queue;
		nativeConstructor();
	}

	private native void nativeConstructor();

	private native void nativeFinalize();

	// RequestQueue.finalize calls this too, so the native state is freed only once.
	@Override
	protected void finalize() {
		if (!finalized) {
			finalized = true;
			nativeFinalize();
		}
	}

	/**
	 * Returns the shared NetworkInfoCore state text, read without taking its lock.
	 */
	@Jni
	public String getNetworkStateInfo() {
		return NetworkInfoCore.getInstance().stateDescription;
	}
}
