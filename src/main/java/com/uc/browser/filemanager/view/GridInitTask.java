/*
 * Runs on the file cache queue after a grid is built: it requests the first reload, then
 * subscribes the grid to theme and orientation notifications.
 */
package com.uc.browser.filemanager.view;

import com.uc.framework.NotificationCenter;

final class GridInitTask implements Runnable {
    final ImageGridView owner;
    
	GridInitTask(ImageGridView owner) {
		this.owner = owner;
	}
	
    public final void run() {
        owner.refreshGrid();
        NotificationCenter.getInstance().addObserver(owner,
                NotificationCenter.THEME_CHANGED);
        NotificationCenter.getInstance().addObserver(owner,
                NotificationCenter.ORIENTATION_CHANGED);
    }
	
}
