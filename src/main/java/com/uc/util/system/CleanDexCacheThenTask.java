/*
 * Deletes one module's installed dex file, then asks StorageManager to clear caches, handing it a
 * DexCleanupRunnable built around this task; RetryLoadCallback uses it before the second reload.
 */
package com.uc.util.system;

final class CleanDexCacheThenTask implements Runnable {
	final android.content.Context context;
	final DexModule type;
	final Runnable callback;

	CleanDexCacheThenTask(android.content.Context context, DexModule dexType, Runnable callbackTask) {
		this.context = context;
		this.type = dexType;
		this.callback = callbackTask;
	}

	@Override
	public final void run() {
		// 删除已安装的dex文件，再清理缓存
		{
			com.uc.upload.FileUtil.delete(DexInstallManager.getInstalledDexFile(context, type));
			StorageManager.clearCachesThen(new DexCleanupRunnable(this));
		}
	}
}
