/*
 * Starts the chained preload of every dex module, with recording on and sync mode on.
 */
package com.uc.util.system;

final class PreloadTask implements Runnable {
	final android.content.Context context;

	PreloadTask(android.content.Context ctx) {
		this.context = ctx;
	}

	@Override
	public final void run() {
		DexLoader.loadAllDex(true, true);
	}
}
