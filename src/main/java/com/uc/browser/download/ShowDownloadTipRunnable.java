/*
 * When run, reads the current theme and shows a toast through the shared ToastManager with
 * ThemeResources string 2462, passing byte 0 and int 0 as the other arguments.
 */
package com.uc.browser.download;

import com.uc.widget.toast.ToastManager;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

final class ShowDownloadTipRunnable implements Runnable {
    final DownloadController owner;
    
	ShowDownloadTipRunnable(DownloadController controller) {
		this.owner = controller;
    }
	
    @Override
    public final void run() {
    	ToastManager toastManager = ToastManager.getInstance();
    	ThemeManager.getInstance().getTheme();
    	toastManager.show((byte) 0, ThemeResources.getString(2462), 0);
    }
}
