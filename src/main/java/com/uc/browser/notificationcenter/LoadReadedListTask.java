/*
 * Loads notification center state in two steps. First the persisted read ids go into the shared
 * NotificationReadState. Then the stored push messages are read, and each is parsed into a
 * NotificationItem appended to the list it was given. Any throwable is reported and ends the load
 * early; a failure before the flag is set leaves the read state marked unloaded.
 */
package com.uc.browser.notificationcenter;

import com.uc.browser.DataResult;
import com.uc.browser.DataStore;
import com.uc.cache.struct.TextListStruct;
import com.uc.cache.struct.TextStruct;
import com.MelvaLor.push.PushMessage;
import com.MelvaLor.push.PushMessageStore;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.text.StringUtils2;

import java.util.ArrayList;
import java.util.Iterator;

final class LoadReadedListTask implements Runnable {
	final NotificationStore store;
	final ArrayList items;
	
	LoadReadedListTask(final NotificationStore store, final ArrayList items) {
		this.store = store;
		this.items = items;
	}
	
	@Override
	public final void run() {
		try {
			// 1.加载已读消息ID列表
			final NotificationReadState readState = store.readState;
			final TextListStruct rlist = readState.store;
			if(!StringUtils2.isEmpty("readedlist") && rlist != null) {
				// Reads from the user data directory under notificationcenter/readedlist, the same
				// place SaveReadedListTask writes; a null result leaves the struct as it was.
				final DataResult result = DataStore.forUserDir().readData("notificationcenter", "readedlist", false);
				if(result != null) {
					rlist.parseFrom(result.data);
				}
			}			
			final ArrayList readIds = readState.readIds;
			for(final Iterator iter = readState.store.items.iterator(); iter.hasNext(); ) {
			    final TextStruct str = (TextStruct)iter.next();
			    if(str != null) {
			    	final String id = str.getText();
			    	if(StringUtils2.isNotEmpty(id)) {
			    		readIds.add(id);
			    	}
			    }
			}
			// SaveReadedListTask skips writing until this is set, so a save cannot overwrite the
			// stored list before it has been read.
			readState.loaded = true;
			// 2.加载消息列表
			final PushMessageStore pstore = PushMessageStore.getInstance();
			PushMessageStore.loadFromStore("datapushnotifydata", pstore.notifyData);
			final ArrayList loadedIds = new ArrayList();
			for(final Iterator iter2 = pstore.notifyData.items.iterator(); iter2.hasNext();) {
			    final TextStruct text = (TextStruct)iter2.next();
			    if(text != null) {
			    	final String pushDataStr = text.getText();
			    	if(StringUtils2.isNotEmpty(pushDataStr)) {
			    		loadedIds.add(pushDataStr);
			    	}
			    }
			}
			
			for(int i = 0; i < loadedIds.size(); ++i) {
				final String pushDataStr = (String)loadedIds.get(i);
				if(!StringUtils2.isEmpty(pushDataStr)) {
		    		final PushMessage pushData = PushMessageStore.parseMessage(pushDataStr);
		    		final NotificationItem item = new NotificationItem(pushData);
		    		// The store becomes each item's listener, so marking the item read reports to
		    		// the store.
		    		item.listener = store;
		    		items.add(item);				
				}
			}
		} catch(final Throwable t) {
			ErrorReporter.reportError();
		}
	}
}
