package com.uc.util.system;

/**
 * Runs one load with recordResult false and no check class, so loadDexCached always goes to the
 * files. Recording is left to RetryLoadCallback.
 */
public final class DexLoadTask implements Runnable {
	final com.uc.util.system.DexModule type;
	final long startTime;
	final DexFlagOn result;
	final android.content.Context context;
	final boolean recordResult;
	private DexLoadHandlers handlers;

	/** Loads the core dex; start() then runs the success or the failure handler. */
	public DexLoadTask(DexLoadHandlers handlers) {
		this(com.uc.util.system.DexModule.CORE, System.currentTimeMillis(), new DexFlagOn(),
				com.MelvaLor.app.AppContext.getApplicationContext());
		this.handlers = handlers;
	}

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

	/** Loads on the calling thread, then runs onSuccess when the dex loaded (1), else onFailure. */
	public final void start() {
		run();
		Runnable next = result.flag == 1 ? handlers.onSuccess : handlers.onFailure;
		if (next != null) {
			next.run();
		}
	}
}
