/*
 * Reload step on the file cache queue: it updates the adapter's items, queues GridNotifyTask on
 * the grid's handler, then clears the pending flag.
 */
package com.uc.browser.filemanager.view;

final class GridReloadTask implements Runnable {
    final ImageGridView owner;
    
	GridReloadTask(ImageGridView owner) {
		this.owner = owner;
	}
	
    public final void run() {
        owner.getAdapter().onItemsChanged();
        owner.handler.post(new GridNotifyTask(this));
        owner.pendingRefresh = false;
    }

}
