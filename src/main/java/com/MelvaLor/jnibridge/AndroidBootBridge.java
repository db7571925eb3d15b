/*
 * Declares a pair of native calls: one takes an Android Handler and reports success, and the other
 * undoes that registration.
 */
package com.MelvaLor.jnibridge;

import android.os.Handler;

public class AndroidBootBridge {

	public AndroidBootBridge() {
	}

	public native boolean nativeRegisterSo(Handler handler);

	public native void nativeUnregisterSo();

}
