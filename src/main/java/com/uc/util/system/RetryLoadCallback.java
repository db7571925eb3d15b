/*
 * Wraps a caller's callback so that a failed dex load is retried twice. Each report bumps the
 * shared attempts counter: a failure on the first report deletes the installed dex and clears
 * caches before reloading, and a failure on the second does the same through
 * CleanDexCacheThenTask. A success, or a failure on any later report, logs timing and attempt
 * stats, forwards the result, and may record it.
 */
package com.uc.util.system;

import com.MelvaLor.model.StatsModelOffline;
import com.uc.util.assistant.TaskScheduler;

final class RetryLoadCallback implements DexLoadCallback {
	final DexFlagOff attempts;
	final DexModule type;
	final android.content.Context context;
	final boolean sync;
	final long startTime;
	final DexLoadCallback callback;
	final boolean recordStats;

	RetryLoadCallback(DexFlagOff flag, DexModule dexType, android.content.Context context, boolean sy, long start, DexLoadCallback cb, boolean forceReload) {
		this.attempts = flag;
		this.type = dexType;
		this.context = context;
		this.sync = sy;
		this.startTime = start;
		this.callback = cb;
		this.recordStats = forceReload;
	}

	@Override
	public final void onLoadFinished(boolean success, DexFlagOn result) {
		// Bumped before the branches, so the value tested counts every report so far, this one
		// included.
		attempts.flag++;
		// dex加载异常了，则打出一个标记，并重新load dex
			if (!success && attempts.flag == 1) {
				{
					// Cleanup first, reload second; the reload reports back to this object, so its
					// result arrives here with the counter at 2.
					Runnable runnable1 = new CleanDexCacheTask(context, type);
					Runnable runnable2 = new ReloadFirstTask(this, this);
					if (sync) {
						TaskScheduler.executeSync(0, runnable1, runnable2);
					} else {
						TaskScheduler.executeAsync(runnable1, runnable2, 0);
					}
					return;
				}
		} else if (!success && attempts.flag == 2) {
			// The same reload task goes both into CleanDexCacheThenTask and to the scheduler as
			// the follow-up task.
			Runnable reloadTask = new ReloadSecondTask(this, this);
			Runnable task = new CleanDexCacheThenTask(context, type, reloadTask);
			if (sync) {
				TaskScheduler.executeSync(0, task, reloadTask);
			}
			else {
				TaskScheduler.executeAsync(task, reloadTask, 0);
			}
				return;
		} else {
				// 统计加载耗时及重试次数
				DexModule dexType = type;
				long delta = System.currentTimeMillis() - startTime;
				StatsModelOffline.addOfflineShellSelfStats(String.format("ucedex_s100%d", dexType.ordinal()), String.valueOf(delta));
				// Example: a success with attempts at 2 means the first retry worked and logs
				// lds_1; any failure that reaches here logs lds_3.
				if (success) {
					if (attempts.flag == 1) {
						// 直接加载
						StatsModelOffline.addOfflineCustomStats(String.format("ucedex_lds_0_%d", dexType.ordinal()));
					}
					else if (attempts.flag == 2) {
						StatsModelOffline.addOfflineCustomStats(String.format("ucedex_lds_1_%d", dexType.ordinal()));
					} else if (attempts.flag == 3) {
						StatsModelOffline.addOfflineCustomStats(String.format("ucedex_lds_2_%d", dexType.ordinal()));
			}
		} else {
					StatsModelOffline.addOfflineCustomStats(String.format("ucedex_lds_3_%d", dexType.ordinal()));
		}

				callback.onLoadFinished(success, result);
		// 记录dex加载结果
				if (recordStats && !com.uc.util.system.DexModule.CORE.equals(type)) {
						// Recorded here because the background load tasks are built with
						// recordResult false; CORE results are left out, as in loadDexCached.
						DexLoadStats.recordLoadResult(type, result.flag);
		}
	}
	}
}
