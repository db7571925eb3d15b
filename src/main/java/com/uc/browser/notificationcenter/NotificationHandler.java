/*
 * Connects push delivery and the notification center. When event NOTIFY_ID_8 arrives it creates
 * the NotificationStore and registers itself as a push handler; after that, incoming ntf messages
 * become items. Requests to open a push (message 1843) are queued until onItemsLoaded sets ready,
 * and then mark the matching item read; message 1844 marks an item read by cid. Read-state changes
 * are sent as message 1834, a map from cid to 1 for unread or 0 for read, and only for cids that
 * LauncherAppCenterModel has a record for.
 */
package com.uc.browser.notificationcenter;

import android.os.Message;

import com.MelvaLor.push.PushHandler;
import com.MelvaLor.push.PushMessage;
import com.MelvaLor.push.PushMessageStore;
import com.MelvaLor.push.UcwebPushManager;
import com.uc.browser.ai.IntentRequest;
import com.uc.browser.launcher.model.appcenter.LauncherAppCenterModel;
import com.uc.browser.notification.NotificationItemManager;
import com.uc.framework.NotificationCenter;
import com.uc.framework.ModelListener;
import com.uc.framework.NotifyEvent;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.text.StringUtils2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class NotificationHandler extends ModelListener implements PushHandler, NotificationListener {    
	/**
	 * Null until notify handles NOTIFY_ID_8; every path that reads it checks for null first,
	 * except onItemsLoaded.
	 */
	private NotificationStore store;
	/**
	 * Holds requests that arrived before ready; created lazily and dropped after replay.
	 */
	private ArrayList pendingMessages;
	private boolean ready;
	
	public NotificationHandler() {
		this.ready = false;
		NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_8);
	}
	 
	@Override
	public final void handleMessage(final Message msg) {
		if(msg != null) {
			if(msg.what == 1843) {
				if(msg.obj != null && msg.obj instanceof IntentRequest) {
					if(ready) {
						handlePushMessage((IntentRequest)msg.obj);
					} else {
						if(pendingMessages == null) {
							pendingMessages = new ArrayList();
						}
						// The request is held until onItemsLoaded replays it against the loaded
						// items.
						pendingMessages.add((IntentRequest)msg.obj);
					}
				}
			} else if(msg.what == 1844) {
				markReadByCid(msg.arg1);
			}
		}
	}
	
	private void handlePushMessage(final IntentRequest request) {
		NotificationItem targetItem = null;
		if(request == null || request.extras == null) {
			return;
		}
		final HashMap params = request.extras;
		final String pushMsgData = (String)params.get("push_msg");
		if(pushMsgData == null) {
			return;
		}
		// Items are matched by message id. If a matching item is already read, nothing happens; if
		// no item matches, the cid extra alone is used to send a 0 tag.
		final PushMessage pushData = PushMessageStore.parseMessage(pushMsgData);
		final String pushMsgId = pushData.messageId;
		if(store != null && !StringUtils2.isEmpty(pushMsgId)) {
			final ArrayList items = store.items;
			if(items != null && items.size() != 0) {
				for(final Iterator it = items.iterator(); it.hasNext();) {
					final NotificationItem item = (NotificationItem)it.next();
					if(item != null && pushMsgId.equals(item.getPushId())) {
						targetItem = item;
						break;
					}
				}
			}
		}
		
		// 标记资源ID为已读
		if(targetItem != null && !targetItem.read) {
			targetItem.markRead();
		} else if(targetItem == null){
			int cid = -1;
			try {
				// A missing or non-numeric cid throws, is reported, and leaves cid at -1, so
				// nothing is sent.
				cid = Integer.valueOf((String)params.get("cid"));
			} catch(final Exception e) {
				cid = -1;
				ErrorReporter.reportException();
			}
			if(cid != -1 && LauncherAppCenterModel.getAllowedRecord(cid) != null) {
				final HashMap tags = new HashMap();
				tags.put(cid, 0);
				sendMessage(1834, 0, 0, tags);							
			}
		}
	}
	
	// 标记资源为已读
	private void markReadByCid(final int cid) {
		if(cid < 0 || store == null) {
			return;
		}
		final ArrayList items = store.items;
		if(items == null || items.size() == 0) {
			return;
		}
		NotificationItem targetItem = null;
		// Items store the cid as a string, so the int is compared in decimal form, e.g. 7 against
		// "7"; the first match wins.
		final String cid2 = String.valueOf(cid);		
		for(final Iterator it = items.iterator(); it.hasNext();) {
			final NotificationItem item = (NotificationItem)it.next();
			if(item != null && cid2.equals(item.getCid())) {
				targetItem = item;
				break;
			}
		}
		
		if(targetItem != null && !targetItem.read) {
			targetItem.markRead();
		}					
	}
	
	/**
	 * Returns the cid as an int, or -1 after reporting when it does not parse: "42" gives 42,
	 * "abc" gives -1.
	 */
	private static int parseCid(final String cid) {
		int cid2 = -1;
		try {
			cid2 = Integer.valueOf(cid);
		} catch(final Exception e) {
			cid2 = -1;
			ErrorReporter.reportException();
		}
		
		return cid2;
	}
	
	@Override
	public final void notify(final NotifyEvent event) {
		if(event.type == NotificationCenter.NOTIFY_ID_8) {
			store = new NotificationStore(this);
			final UcwebPushManager mgr = UcwebPushManager.getInstance();
			// The push manager gets only a WeakReference under notify_business_type, so this
			// registration alone does not keep the handler reachable.
			if(!(this == null || StringUtils2.isEmpty("notify_business_type"))) { 
			    mgr.listeners.put("notify_business_type", new WeakReference(this));
			    
			}
		}
	}
	
	@Override
	public final boolean onPushMessage(final PushMessage message) {
		boolean handled = false;
		// Returns true only for ntf messages once the store exists; everything else, including
		// messages that arrive before NOTIFY_ID_8, gives false.
		if(store != null && message != null && "ntf".equals(message.cmd)) {
			handled = true;
			final NotificationStore target = store;
			if(target.items == null) {
				target.items = new ArrayList();
			}
			final NotificationItem item = new NotificationItem(message);
			item.listener = target;
			target.items.add(item);
			NotificationItemManager.getInstance().addItem(item);
			String cid = null;
			if(message.extras != null) {
				cid = (String)message.extras.get("cid");
			}
			if(!StringUtils2.isEmpty(cid)) {				
				final HashMap tags = new HashMap();
				final int cid2 = parseCid(cid);
				if(cid2 != -1 && LauncherAppCenterModel.getAllowedRecord(cid2) != null) {
					// A new message counts as unread, so its cid is tagged 1.
					tags.put(cid2, 1);
				}
				if(tags.size() > 0) {
					sendMessage(1834, 0, 0, tags);						
				}
			}
		}
		return handled;
	}
	
	@Override
	public final void onItemsLoaded() {
		// ready is set even when the list is empty, but queued requests are replayed only when
		// items exist.
		ready = true;
		final ArrayList items = store.items;
		if(items != null && items.size() != 0) {
			// 处理队列中待标记已读的消息
			if(pendingMessages != null && pendingMessages.size() > 0) {
				for(final Iterator it = pendingMessages.iterator(); it.hasNext();) {
					final IntentRequest request = (IntentRequest)it.next();
					handlePushMessage(request);
				}
				pendingMessages.clear();
				pendingMessages = null;
			}
		
			final HashMap tags = new HashMap();
			// Only unread items contribute, and several items with the same cid collapse into one
			// map entry.
			for(final Iterator it = items.iterator(); it.hasNext();) {
			    final NotificationItem item = (NotificationItem)it.next();
			    if(item != null && !item.read) {
			    	final String cid = item.getCid();
			    	if(!StringUtils2.isEmpty(cid)) {
			    		final int cid2 = parseCid(cid);
			    		if(cid2 != -1 && LauncherAppCenterModel.getAllowedRecord(cid2) != null) {
			    			tags.put(cid2, 1);								
			    		}
			    	}
			    }
			}
			
			if(tags.size() > 0) {
				sendMessage(1834, 0, 0, tags);					
			}
		}
	}
			
	@Override
	public final void onItemRead(final NotificationItem pushItem) {
		if(pushItem != null) {
			final String cid = pushItem.getCid();
			if(!StringUtils2.isEmpty(cid)) {									
				final int cid2 = parseCid(cid);
				if(cid2 != -1 && LauncherAppCenterModel.getAllowedRecord(cid2) != null) {								
					final HashMap tags = new HashMap();
					tags.put(cid2, 0);
					sendMessage(1834, 0, 0, tags);						
				}
			}
		}
	}
}
