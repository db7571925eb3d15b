package com.uc.util.system;

/**
 * Runs one load with recordResult false and no check class, so loadDexCached always goes to the
 * files. Recording is left to RetryLoadCallback.
 */
final class DexLoadTask implements Runnable {
	final com.uc.util.system.DexModule type;
	final long startTime;
	final DexFlagOn result;
	final android.content.Context context;
	final boolean recordResult;

	DexLoadTask(com.uc.util.system.DexModule dexType, long start, DexFlagOn ret, android.content.Context c) {
		this.type = dexType;
		this.startTime = start;
		this.result = ret;
		this.context = c;
		this.recordResult = false;
	}

	@Override
	public final void run() {
		new StringBuilder("实际dex Load[").append(type.name()).append("]执行时间为：").append(System.currentTimeMillis() - startTime).append(" ms后！");
		try {
			// A thrown error is swallowed and leaves result.flag unchanged.
			result.flag = DexLoader.loadDexCached(context, type, recordResult, null);
		}
				catch (Throwable t) {
		}
	}
}
