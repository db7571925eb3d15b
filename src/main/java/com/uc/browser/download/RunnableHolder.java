/*
 * Ties a DownloadController to a SmartLimitRunnable built on this holder, which reads the
 * controller through it.
 */
package com.uc.browser.download;

final class RunnableHolder {
    final DownloadController owner;
    private Runnable runnable;

    RunnableHolder(DownloadController controller) {
        this.owner = controller;
    	this.runnable = new SmartLimitRunnable(this);
    }
}
