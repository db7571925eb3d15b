/*
 * Runnable whose run only calls the native doRun; no Java code reads its three long fields.
 */
package com.MelvaLor.runengine;

public class InvokeLaterRunnable implements Runnable {

	private long dataPointer;
	@SuppressWarnings("unused")
	private long key = 0;
	@SuppressWarnings("unused")
	private long notifyPointer;

	@Override
	public void run() {

		doRun();
	}

	private native void doRun();
}
