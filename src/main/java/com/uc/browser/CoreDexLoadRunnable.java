/*
 * Runs on LoadCoreDexThread. It records the time since LoadCoreDexTask.run stamped
 * RomStatsBuffer.lastCost, then starts a DexLoadTask whose success and failure callbacks lead back
 * to the task.
 */
package com.uc.browser;

import com.MelvaLor.model.StatsModelOffline;
import com.uc.util.system.DexLoadHandlers;
import com.uc.util.system.DexLoadTask;
import com.uc.util.system.RomStatsBuffer;

final class CoreDexLoadRunnable implements Runnable {
	final LoadCoreDexTask task;

	CoreDexLoadRunnable(LoadCoreDexTask loadCoreDexTask) {
		this.task = loadCoreDexTask;
	}

	@Override
	public final void run () {
		// Elapsed milliseconds between the task's run() and this thread starting; for example, a
		// stamp of 1000 and a current time of 1045 give "45".
		String stat = String.valueOf(System.currentTimeMillis() - RomStatsBuffer.lastCost);
		StatsModelOffline.addOfflineShellSelfStats("ucedex_s300", stat);
		RomStatsBuffer.appendStat("ucedex_s300", stat);
		// success and failure callbacks for the core dex load
		DexLoadHandlers handlers = new DexLoadHandlers(
						new OnLoadSuccessRunnable(this), 
						new OnLoadFailureRunnable(this)
				);
		new DexLoadTask(handlers).start();
	}
}
