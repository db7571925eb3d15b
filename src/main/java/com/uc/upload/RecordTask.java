package com.uc.upload;

/**
 * 统计上传时的处理Task
 * {@hide}
 */
final class RecordTask implements Runnable {
	
	final StatsManager manager;
    final StatsRecord record;
    
    RecordTask(StatsManager manager, StatsRecord record) {
    	this.manager = manager;
    	this.record = record;
    }
	
    @Override
    public final void run() {
		if (record != null) {
			manager.records.add(record);
			// 递增vno
			UploadConfig.getInstance().vno++;

			// vno模30余0，保存vno
			if(UploadConfig.getInstance().vno % 30 == 0) {
				UploadConfig.getInstance().saveVno();
			}
		}
		
		// Flushes once the batch reaches "upload_size" or "upload_interval" minutes have passed;
		// for example, 5 means 300000 ms.
		if (manager.records.size() < UploadUtils.parseInt((String) UploadConfig.getInstance().config.get("upload_size")) && !isOvertime(manager.startTime)) 
			return;

		// 时间重置
		manager.startTime = System.currentTimeMillis();
		// 保存数据
		manager.uploader.saveData(StatsManager.encode(manager.records));
		// 清空数据
		manager.records.clear();

		// Sends the oldest cached file, which is not necessarily the batch just saved.
		manager.uploader.uploadNext();
	}
    
    /**
     * 是否超时
     * @param startTime
     * @return
     */
	private boolean isOvertime(long startTime) {
		// A startTime of 0 never counts as overtime.
		if(startTime > 0 && (System.currentTimeMillis() - startTime) >= (UploadUtils.parseInt((String) UploadConfig.getInstance().config.get("upload_interval")) * 60 * 1000)) {
			return true;
		} else {
			return false;
		}
	}
}
