/*
 * Loads the core dex on a separate thread. run stamps the start time, and CoreDexLoadRunnable and
 * its callbacks carry the result back. notifyResult records the total cost before passing the
 * result on to the base task.
 */
package com.uc.browser;

import com.MelvaLor.app.AppContext;
import com.MelvaLor.model.StatsModelOffline;
import com.uc.util.system.DexLoader;
import com.uc.util.system.DexModule;
import com.uc.util.system.RomStatsBuffer;

public final class LoadCoreDexTask extends BaseTask{
	final BaseBrowserComponent host3;
	public LoadCoreDexTask(BaseBrowserComponent component, TaskListener listener) {
		super(component);
		host3 = component;
		this.listener = listener;
	}

	@Override
    public final void run(){ 
		// The start stamp is shared through RomStatsBuffer.lastCost, and both CoreDexLoadRunnable
		// and notifyResult measure against it. It must therefore be set before the thread starts.
		RomStatsBuffer.lastCost = System.currentTimeMillis();
		new Thread(new CoreDexLoadRunnable(this),"LoadCoreDexThread").start();
	}

	@Override
	public final int getTaskId() {
		return TaskCodes.TASK_LOAD_CORE_DEX;
	}

	@Override
    public final String getDescription() {
		return "Load core dex";
	}
	
	@Override
    public final void notifyResult(int code, int value) {
		// Total milliseconds since run() stamped lastCost; for example, a stamp of 5000 and a
		// finish at 5800 give 800.
		long cost = System.currentTimeMillis() - RomStatsBuffer.lastCost;
		StatsModelOffline.addOfflineShellSelfStats("ucedex_s100", String.valueOf(cost));
		new StringBuilder(String.format("load%s: consume "+cost+"ms", DexModule.CORE.jarName)).append(", 首次加载: ").append(
				DexLoader.needsRepair(AppContext.getApplicationContext(), DexModule.CORE));
		super.notifyResult(code, value);
	}

}
