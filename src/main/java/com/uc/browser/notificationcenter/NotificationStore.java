/*
 * Keeps the notification items for one listener and records which push ids were read. Construction
 * starts a background load whose callback installs the items. A read appends its id to the
 * persisted text list, saves it, then informs the listener and the manager's listener. A clear
 * from the manager drops the items and starts cache cleanup.
 */
package com.uc.browser.notificationcenter;

import com.uc.browser.notification.ClearListener;
import com.uc.browser.notification.NotificationItemManager;
import com.uc.cache.struct.TextStruct;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.text.StringUtils2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds the loaded items and persists which push ids have been read. items is null until loading
 * is applied and after a clear.
 */
public final class NotificationStore implements ItemStateListener, ClearListener {
	ArrayList items;
	NotificationListener listener;
	NotificationReadState readState;
    
    public NotificationStore(final NotificationListener listener) {
    	this.listener = listener;
    	this.readState = new NotificationReadState();
		// Loading fills this list in the background, and the callback then installs it as items.
		ArrayList loadedItems = new ArrayList();
		final Runnable loadTask = new LoadReadedListTask(this, loadedItems);
		final Runnable applyTask = new ApplyLoadedItemsTask(this, loadedItems);
		// The apply task is passed as the callback for the load task, and both share loadedItems.
		TaskScheduler.postWithCallback(1, loadTask, applyTask);
		
		// Registered weakly with the manager so it receives clear events.
		NotificationItemManager.getInstance().listeners.add(new WeakReference(this));
    }

	@Override
	public final void onIconLoaded() {
		NotificationItemManager mgr = NotificationItemManager.getInstance();
		if(mgr.listener != null) {
			mgr.listener.onIconLoaded();
		}
	}
	
	@Override
	public final void onCleared() {
        if(items != null) {
        	items.clear();
        	// Nulled, not just emptied, so onPushMessage creates a fresh list and lookups find no
        	// items.
        	items = null;
        }
        
        final Runnable task = new ClearPushCacheTask(this);
        TaskScheduler.execute(task);
	}
        
    @Override
    public final void onItemRead(final NotificationItem pushItem) {
		if(pushItem != null) {
			final NotificationReadState readState = this.readState;
			final String id = pushItem.getPushId();
			// Before loading finishes, readIds is incomplete, so the id is not recorded, but the
			// listener is still told.
			if(!StringUtils2.isEmpty(id) && readState.loaded) {
				boolean readed = false;
				if(readState.readIds.size() > 0) {
					for(final Iterator it = readState.readIds.iterator(); it.hasNext();) {
						final String rstr = (String)it.next();
						if(id.equals(rstr)) {
							readed = true;
							break;
						}
					}
				}
				if(!readed) {
					// Only the persisted text list grows here, not readIds, and SaveReadedListTask
					// writes it in the background.
					final ArrayList textList = readState.store.items;
					final TextStruct text = new TextStruct();
					text.setText(id);
					textList.add(text);
					final Runnable task = new SaveReadedListTask(readState);						
					TaskScheduler.execute(task);
				}
			}
			if(listener != null) {
				listener.onItemRead(pushItem);
			}
		}
		
		// Runs even for a null item, so the manager's listener refreshes on every call.
		final NotificationItemManager mgr = NotificationItemManager.getInstance();
		if(mgr.listener != null) {
			mgr.listener.onDataChanged();
		}
    }	
}
