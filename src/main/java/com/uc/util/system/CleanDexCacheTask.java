/*
 * Deletes one module's installed dex file, then clears StorageManager caches; RetryLoadCallback
 * runs it before its first reload.
 */
package com.uc.util.system;

final class CleanDexCacheTask implements Runnable {
	final android.content.Context context;
	final DexModule type;

	CleanDexCacheTask(android.content.Context c, DexModule dexType) {
		this.context = c;
		this.type = dexType;
	}

	@Override
	public final void run() {
		// 删除已安装的dex文件，再清理缓存
			com.uc.upload.FileUtil.delete(DexInstallManager.getInstalledDexFile(context, type));
			StorageManager.clearCaches();
	}
}
