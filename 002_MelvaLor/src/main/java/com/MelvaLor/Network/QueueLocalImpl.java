package com.MelvaLor.Network;

import com.MelvaLor.Public.Annotation.Jni;

public class QueueLocalImpl {
	private RequestQueue queue;

	public QueueLocalImpl(RequestQueue queue) {
		this.queue = null;
		this.queue = queue;
		nativeConstructor();
	}

	private native void nativeConstructor();

	private native void nativeFinalize();

	@Override
	protected void finalize() {
	}

	/**
	 * Returns the shared NetworkInfoCore state text, read without taking its lock.
	 */
	@Jni
	public String getNetworkStateInfo() {
		return NetworkInfoCore.getInstance().stateDescription;
	}
}
