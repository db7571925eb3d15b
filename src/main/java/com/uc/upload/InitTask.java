package com.uc.upload;

/**
 * 初始化Uploader Task
 * {@hide}
 */
public final class InitTask implements Runnable {
	
	final StatsManager manager;
	
	/**
	 * 构造函数
	 * @param manager
	 */
	public InitTask(StatsManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		// Must run before any RecordTask or FlushTask, because both dereference manager.uploader.
		manager.uploader = new Uploader(manager.context, manager.transport, manager.encryptor);
	}
}
