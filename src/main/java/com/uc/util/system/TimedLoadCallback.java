/*
 * Wraps the caller for loadDexWithCallback: on completion it stops a PerfMonitor timer, builds a
 * timing message, forwards the result, then records the value.
 */
package com.uc.util.system;

import com.uc.util.perf.PerfMonitor;

final class TimedLoadCallback implements DexLoadCallback {
	final DexModule type;
	final long startTime;
	final DexLoadCallback callback;

	TimedLoadCallback(DexModule dexType, long startByTs, DexLoadCallback cb) {
		this.type = dexType;
		this.startTime = startByTs;
		this.callback = cb;
	}

	@Override
	public final void onLoadFinished(boolean success, DexFlagOn result) {
		PerfMonitor.stop("c62" + type.index);
		new StringBuilder().append(String.format("load%s: consume " + (System.currentTimeMillis() - startTime) + "ms", type.jarName)).append(", 首次加载: ").append(DexLoader.needsRepair(com.MelvaLor.app.AppContext.getApplicationContext(), type));
		callback.onLoadFinished(success, result);
		// Both calls use the key "c62" followed by the module index, for example "c625" for index
		// 5.
		PerfMonitor.recordValue("c62" + type.index);
	}

}
