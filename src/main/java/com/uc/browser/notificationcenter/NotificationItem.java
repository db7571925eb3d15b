/*
 * Adapts one PushMessage to the notification center item interface. Title, text, url and cid come
 * from its extras map and the id from messageId, while the read flag and icon are kept here.
 * Marking read and icon arrival are reported through the ItemStateListener. The icon is fetched
 * lazily by a load task plus an apply callback posted on TaskScheduler.
 */
package com.uc.browser.notificationcenter;

import android.graphics.drawable.Drawable;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.push.PushMessage;
import com.MelvaLor.push.PushNotifier;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.TaskScheduler;
import com.uc.util.system.SystemUtil;

import java.util.Date;

public final class NotificationItem implements com.uc.browser.notification.NotificationItem {
	private PushMessage pushData;
	Drawable icon;
	boolean iconLoaded;
	ItemStateListener listener;
	boolean read;
	private String formattedDate;
	private Runnable loadTask;
	
	public NotificationItem(final PushMessage data) {
		this.pushData = data;
		this.iconLoaded = false;
		this.read = false;
		this.formattedDate = null;
	}
	
	public final String getCid() {
		String cid = null;
		if(pushData != null && pushData.extras != null) {
			cid = (String)pushData.extras.get("cid");
		}
		return cid;
	}	
	
	@Override
	public final String getPushId() {
		return pushData != null ? pushData.messageId : null;
	}
	
	@Override
	public final String getTitle() {
		String title = null;
		if(pushData != null && pushData.extras != null) {
			title = (String)pushData.extras.get("title");			
		}
		return title;
	}
	
	@Override
	public final String getText() {
		String content = null;
		if(pushData != null && pushData.extras != null) {
			content = (String)pushData.extras.get("text");			
		}
		return content;
	}
	
	@Override
	public final String getDate() {				
		// receiveTime is in seconds and is scaled to milliseconds. The first result is cached, and
		// a formatting failure caches an empty string, so it is not retried; a time of zero or
		// less gives null.
		if(pushData != null && pushData.receiveTime > 0) {
			if(formattedDate != null)
				return formattedDate;
			try {
				formattedDate = SystemUtil.getDateFormat("dd/MM/yyyy").format(new Date(pushData.receiveTime * 1000L));
			} catch(final Exception e) {
				formattedDate = "";
			}
			return formattedDate;
		}
		
		return null;
	}
	
	@Override
	public final String getUrl() {
		String key = null;
		if(pushData != null && pushData.extras != null) {
			key = (String)pushData.extras.get("url");			
		}
		return key;		
	}
	
	@Override
	public final boolean isRead() { return read; }
	
	@Override
	public final void markRead() {
		// Notifies the listener even if the item was already read, so callers check read first.
		read = true;
		if(listener != null) {
			listener.onItemRead(this);
		}
	}
	
	@Override
	public final Drawable getIcon() {
		if(pushData != null) {
			// While no icon has arrived, each call cancels the last posted load and posts a fresh
			// one. The icon, possibly still null, is returned at once, and onIconLoaded signals
			// when it is set.
			if(icon == null && !iconLoaded) {
				TaskScheduler.removeTask(loadTask);
				final Object[] results = new Object[1];
				ThemeManager.getInstance().getTheme();
				final int iconSize = (int)ThemeResources.getDimension(R.dimen.notification_center_icon_width);
				// Both dimensions come from the icon width, giving a square target.
				final int iconSize2 = (int)ThemeResources.getDimension(R.dimen.notification_center_icon_width);
				final String iconPathKey = PushNotifier.buildPushMessage(pushData);
				loadTask = new IconLoadTask(this, results, iconPathKey, iconSize, iconSize2);
				final Runnable applyTask = new IconApplyTask(this, results);
				TaskScheduler.postWithCallback(1, loadTask, applyTask);
			}
		}
		
		
		return icon;
	}	
}
