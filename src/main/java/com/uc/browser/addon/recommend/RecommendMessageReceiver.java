/*
 * Creates the SilentDownloadManager on construction. It forwards tagged network notifications to a
 * SilentDownloadCleanupTask run on TaskScheduler, and its message handlers do nothing beyond the
 * superclass.
 */
package com.uc.browser.addon.recommend;

import android.os.Message;

import com.uc.browser.webwindow.TaggedValue;
import com.uc.framework.ModelListener;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.util.assistant.TaskScheduler;

/**
 * 接收插件推荐相关通知，交由SilentDownloadManager相关任务处理
 * 
 */
public final class RecommendMessageReceiver extends ModelListener {
	/**
	 * The manager constructor stores itself in SilentDownloadManager.instance, which resolveState
	 * reads, so this receiver must exist before a recommendation is resolved.
	 */
	private SilentDownloadManager manager = new SilentDownloadManager(
			mContext);

	public final Object handleMessageSync(Message paramMessage) {
		if (paramMessage.what == 1597) {
		}
		return null;
	}
	
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
	
	public final void notify(NotifyEvent event) {
		// Only the network events (NOTIFY_ID_14, bound to key 58) carrying a TaggedValue of type 1
		// are handled; the rest are dropped.
		if (event.type == NotificationCenter.NOTIFY_ID_14 && event.data instanceof TaggedValue) {
			TaggedValue tv = (TaggedValue) event.data;
			SilentDownloadManager manager = this.manager;
			switch (tv.type) {
			case 1:
				// A null value counts as false; any other value must be a Boolean.
				boolean flag = tv.value == null ? false : ((Boolean) tv.value).booleanValue();
				TaskScheduler.execute(new SilentDownloadCleanupTask(manager, flag));
				break;
			default:
				break;
			}
		}
	}
}
