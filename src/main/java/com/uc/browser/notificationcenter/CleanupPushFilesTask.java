/*
 * Deletes every regular file in the push icon directory whose name matches none of the keep names,
 * and empties the keep list on every exit path.
 */
package com.uc.browser.notificationcenter;

import com.MelvaLor.push.PushMessageStore;
import com.uc.util.text.StringUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

final class CleanupPushFilesTask implements Runnable {
	final NotificationStore store;
	final ArrayList keepNames;
	
	CleanupPushFilesTask(final NotificationStore store, final ArrayList keepNames) {
		this.store = store;
		this.keepNames = keepNames;
	}
	
	@Override
	public final void run() {
		final File dir = new File(PushMessageStore.iconDir);
		if(!dir.exists()) {
			keepNames.clear();
			return;
		}
		
		final File[] imgs = dir.listFiles();
		if(imgs == null || imgs.length <= 0) {
			keepNames.clear();
			return;
		}
		
		// Directories are skipped. With files a and b and keep names [b], only a is deleted; each
		// name is checked by a linear scan of the keep list.
		for(int i = 0; i < imgs.length; ++i) {
			if(imgs[i] != null && imgs[i].isFile()) {
				final String name = imgs[i].getName();
				if(!(StringUtils2.isEmpty(name) || name.equals(".") || name.equals(".."))) {
					boolean exists = false;
					for(final Iterator iter = keepNames.iterator(); iter.hasNext(); ) {
					    final String keepName = (String)iter.next();
					    if(name.equals(keepName)) {
					    	exists = true;
					    	break;
					    }
					}
					if(!exists) {
						imgs[i].delete();
					}
				}
			}
		}
		
		keepNames.clear();
	}
}
