/*
 * Controls the message panel window and the status-bar notification for messages held in
 * BcMsgModel. Two NotificationCenter events are handled: one cancels the notification and clears
 * the model, the other decides whether a new message goes out as message 1302 or as a status-bar
 * notification. Message 1301 lazily creates the panel, pushes it and asks it to show messages, and
 * window exit drops the panel. Only showNotification fills notificationManager, so
 * cancelNotification does nothing before a notification has been shown.
 */
package com.uc.browser.bcmsg;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.BcMsgModel;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.InnerUCMobile;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.TabStyle;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.system.NotificationBuilder;

import java.util.List;

// Referenced classes of package com.uc.browser.bcmsg:
//            BcMsgSource, BcMsgPanel, BcMsgDataSource

public final class BcMsgNotifier extends EmptyWindowListener {

	/**
	 * Registration happens here, so each instance receives both events, and the data source keeps
	 * a back reference to this notifier.
	 */
	public BcMsgNotifier() {
		notificationManager = null;
		notificationEnabled = true;
		handlingNotify = false;
		panel = null;
		dataSource = new BcMsgDataSource(this);		
		NotificationCenter.getInstance().register(this,
				NotificationCenter.NOTIFY_ID_17);		
		NotificationCenter.getInstance().register(this,
				NotificationCenter.NOTIFY_ID_5);
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.what != 1301) {
			return;
		}
		// The panel is built once and reused until onWindowExitEvent clears it.
		if (panel == null) {
			panel = new BcMsgPanel(mContext, this, TabStyle.DEFAULT,
					dataSource);
		}
		mWindowMgr.pushWindow(panel, false);
		// A Boolean obj tells the panel whether the user asked for the messages; with any other
		// obj the panel is pushed but no message is loaded.
		if (message.obj != null && (message.obj instanceof Boolean)) {
			panel.showMessages(((Boolean) message.obj).booleanValue());
		}
		StatsModel.addFunStateStats("msg_0");
	}

	@Override
	public final void notify(NotifyEvent event) {
		if (event.type == NotificationCenter.NOTIFY_ID_17) {
			cancelNotification();
			BcMsgModel.clearBcMsg();
		}

		if (event.type == NotificationCenter.NOTIFY_ID_5) {
			// event.data must be a non-null Boolean, because the cast unboxes it.
			notificationEnabled = (Boolean) event.data;
		}
	}

	@Override
	public final void onNotify(int notifySource, int notifyIndex, Object args) {
		// handlingNotify is set only while a notification from source 29 is being handled, so a
		// nested one arriving meanwhile is ignored.
		if (notifySource == 29 && !handlingNotify) {
			handlingNotify = true;
			switch (notifyIndex) {			
			default:
				break;

			case 1:
				showStatusBarMessage();
				break;

			case 2:
				// With notifications enabled, the next title goes to the dispatcher as message
				// 1302 with no delay; otherwise the status-bar notification is shown instead.
				if (notificationEnabled) {
					String title = BcMsgModel.getNextMessageTitle();					
					Message messsage = new Message();
					messsage.what = 1302;
					messsage.obj = title;
					MessageDispatcher.sendDelayed(messsage, 0L);
				} else {
					showStatusBarMessage();
				}
				break;
			}
			handlingNotify = false;
		}
	}

	private void showStatusBarMessage() {
		List ll = BcMsgModel.getStatusBarMessage();
		// The model's list must hold a title at index 0 and content at index 1; a null or shorter
		// list shows nothing.
		if (ll != null && ll.size() >= 2) {
			showNotification((String) ll.get(0), (String) ll.get(1), "0");
		}
	}

	final void showNotification(String title, String content, String flag) {
		ThemeManager.getInstance().getTheme();
		String appName = ThemeResources.getUCString(676);
		// For example, a count of "3" from the data source becomes the app name followed by "(3)".
		title = appName + "(" + title + ")";
		
		if (title == null || content == null || mContext == null) {
			return;
		}		
		Intent intent = new Intent(mContext, InnerUCMobile.class);
		intent.setFlags(0x14000000);
		intent.putExtra("type", "ucmMessage");
		intent.putExtra("id", "1");
		intent.putExtra("content", content);
		intent.setAction("ucmMessage");
		
		PendingIntent pendingIntent = PendingIntent.getActivity(mContext,
				R.string.app_name, intent, 0x8000000);
		notificationManager = (NotificationManager) mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		
		NotificationBuilder builder = new NotificationBuilder(mContext);
		builder.icon = R.drawable.bcmsg;
		builder.largeIconResId = R.drawable.appnotification_icon;
		// content is set on the builder returned by setAutoCancel()
		NotificationBuilder contentBuilder = builder.setAutoCancel();
		contentBuilder.title = title;
		contentBuilder.text = content;
		contentBuilder.contentIntent = pendingIntent;		 
		if (flag.equals("0")) {
			ThemeManager.getInstance().getTheme();
			builder.tickerText = ThemeResources.getUCString(676);
		}		
		Notification notification = builder.build();
		
		// The fixed id R.string.app_name makes each new notification replace the previous one, and
		// cancelNotification removes it by the same id.
		notificationManager.notify(R.string.app_name, notification);
	}

	@Override
	public final void onWindowExitEvent(boolean flag) {
		// When the panel closes, the model is cleared only if no messages remain.
		if (BcMsgModel.getMsgCount() == 0) {
			BcMsgModel.clearBcMsg();
		}
		panel = null;
		super.onWindowExitEvent(flag);
	}

	public final void cancelNotification() {		
		try {
			if (notificationManager != null) {
				notificationManager
						.cancel(R.string.app_name);
			}
		} catch (Exception e) {
			ErrorReporter.report();
		}
	}

	NotificationManager notificationManager;
	private boolean notificationEnabled;
	private boolean handlingNotify;
	private BcMsgPanel panel;
	private BcMsgSource dataSource;
}
