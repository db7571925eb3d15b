/*
 * Base class declaring the native share entry point that JNIProxy inherits and redeclares.
 */
package com.MelvaLor.jnibridge;

public class JNIProxyListener {
	public native void nativeucmShare(String[] shareInfo);
}
