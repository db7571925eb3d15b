/*
 * Installs a freshly loaded item list into the store, flags items whose push id is among the
 * stored read ids, and registers each item with the NotificationItemManager. It then tells the
 * store's listener that loading finished and posts a cleanup of icon files.
 */
package com.uc.browser.notificationcenter;

import com.uc.browser.notification.NotificationItemManager;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.text.StringUtils2;

import java.util.ArrayList;
import java.util.Iterator;

final class ApplyLoadedItemsTask implements Runnable {
	final NotificationStore store;
	final ArrayList items;
	
	ApplyLoadedItemsTask(final NotificationStore store, final ArrayList items) {
		this.store = store;
		this.items = items;
	}
	
	@Override
	public final void run() {
		// 已加载现有项目，清除
		if(store.items != null) {
			store.items.clear();
		}
	
		// The old list was emptied first, so anyone still holding it sees no stale items; the new
		// list replaces it by reference.
		store.items = items;
		if(store.items != null) {
			for(final Iterator iter = store.items.iterator(); iter.hasNext();) {
			    final NotificationItem item = (NotificationItem)iter.next();
			    if(item != null) {
			    	final ArrayList list = store.readState.readIds;
			    	final String id = item.getPushId();
			    	// An item with an empty push id is never marked read.
			    	if(list != null && list.size() != 0 && !StringUtils2.isEmpty(id)) {
			    		for(final Iterator it = list.iterator(); it.hasNext();) {
			    			final String rid = (String)it.next();
			    			if(id.equals(rid)) {
			    				item.read = true;
			    			}
			    		}
			    	}
			    }
			    final NotificationItemManager mgr = NotificationItemManager.getInstance();
			    mgr.addItem(item);
			}
		}
		
		if(store.listener != null) {
			store.listener.onItemsLoaded();
		}
		
		final NotificationStore store = this.store;
		final ArrayList ids = new ArrayList();
		// Only non-empty push ids are collected; these become the file names CleanupPushFilesTask
		// keeps.
		for(final Iterator iter2 = store.items.iterator(); iter2.hasNext();) {
		    final NotificationItem item = (NotificationItem)iter2.next();
		    if(item != null) {
		    	final String id = item.getPushId();
		    	if(!StringUtils2.isEmpty(id)) {
		    		ids.add(item.getPushId());		    		
		    	}
		    }
		}
		
		final Runnable cleanupTask = new CleanupPushFilesTask(store, ids);
		TaskScheduler.post(0, cleanupTask);
	}
}
