package com.uc.upload;

/**
 * 刷新缓存Task
 * {@hide}
 */
public final class FlushTask implements Runnable {
    final StatsManager manager;
    /**
     * 构造函数
     * @param manager
     */
    public FlushTask(StatsManager manager) {
    	this.manager = manager;
    }

    @Override
    public final void run() {
        // Persists vno and caches the pending batch without attempting an upload.
        UploadConfig.getInstance().saveVno();
        manager.uploader.saveData(StatsManager.encode(manager.records));
        manager.records.clear();
    }
}
