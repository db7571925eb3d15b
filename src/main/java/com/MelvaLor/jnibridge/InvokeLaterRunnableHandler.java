/*
 * Holds one static handler that schedules empty messages, identified by an integer, after a delay.
 */
package com.MelvaLor.jnibridge;

import android.os.Handler;

public class InvokeLaterRunnableHandler {
	static String TAG = InvokeLaterRunnableHandler.class.getSimpleName();

	private static Handler mHandler = null;

	public static void initHandlerInMainThread() {
		mHandler = new InvokeLaterHandler(InvokeLaterRunnableHandler.class.getName() + "29");
	}

	/**
	 * Posts are silently dropped until initHandlerInMainThread has created the handler.
	 */
	public static void postRunnable(int what, long delay) {
		if (mHandler != null) {
			mHandler.sendEmptyMessageDelayed(what, delay);
		}
	}

	public static native void doRun(final int id);
}
