/*
 * When run, calls DownloadTaskManager.checkSmartLimit only if the holder's controller has a
 * non-null taskManager; otherwise it does nothing.
 */
package com.uc.browser.download;

final class SmartLimitRunnable implements Runnable {
    final RunnableHolder holder;
    
    SmartLimitRunnable(RunnableHolder holder) {
    	this.holder = holder;
    }
    
    @Override
    public final void run() {
        if (this.holder.owner.taskManager != null) {
			DownloadTaskManager.checkSmartLimit();
        }
    }
}
