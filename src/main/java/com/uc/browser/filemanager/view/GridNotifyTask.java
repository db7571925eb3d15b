/*
 * Second reload step, run on the grid's handler: it sends data-source command 10, then redraws the
 * adapter's views.
 */
package com.uc.browser.filemanager.view;

final class GridNotifyTask implements Runnable {
    final GridReloadTask owner;
    
	GridNotifyTask(GridReloadTask owner) {
		this.owner = owner;
	}
	
    public final void run() {
        owner.owner.getDataSource().onCommand(10, null);
        owner.owner.getAdapter().notifyDataSetChanged();
    }
	
}
