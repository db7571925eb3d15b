/*
 * Keeps new-tip flags in SettingFlags and turns show and hide notifications into menu messages.
 * Each of the three show notifications sets its item flag and a common flag, then sends 1213 and
 * an item message; each matching hide clears its item flag only if it is set, lets
 * sendTipClearedIfNone send 1218 when hasAnyNewTipFlag finds nothing set, and then sends its own
 * message. setHasNewAddonTip does the show half for the add-on item by direct call. init has to
 * run before notify receives anything.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.model.SettingFlags;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.uidl.bridge.MessagePackerController;

/**
 * 菜单New标识管理类
 * <br/>标识清除，消息通知转换
 */
public final class MenuTipManager implements NotifyListener {

	/**
	 * Built eagerly; init registers this same object with NotificationCenter for all six
	 * notification types.
	 */
	private static MenuTipManager instance = new MenuTipManager();
	
	public static MenuTipManager getInstance() {
		return instance;
	}
	
	/**
	 * Read and set only under the class lock in init, so two threads calling init still register
	 * the listener once.
	 */
	private static boolean registered;

	/**
	 * Registers the instance for the show and hide notifications that notify() turns into
	 * messages; later calls do nothing.
	 */
	public static synchronized void init() {
		if (!registered) {
			registered = true;
			NotificationCenter center = NotificationCenter.getInstance();
			center.register(instance, NotificationCenter.NOTIFY_ID_61);
			center.register(instance, NotificationCenter.NOTIFY_ID_62);
			center.register(instance, NotificationCenter.NOTIFY_ID_31);
			center.register(instance, NotificationCenter.NOTIFY_ID_32);
			center.register(instance, NotificationCenter.NOTIFY_ID_45);
			center.register(instance, NotificationCenter.NOTIFY_ID_46);
		}
	}

	/**
	 * A new add-on is there: the add-on menu item (10045, message 1221) and the menu button show
	 * the new tip, as notify() does for the other items.
	 */
	public static void setHasNewAddonTip() {
		SettingFlags.setFlag("flag_addon_item_menupanel_show_new_tip", true);
		SettingFlags.setFlag("40AEF8478ACC7B747E8F5B6C0111EA8F", true);
		// Sends the same 1213 as each show case in notify, after both flags are set.
		MessagePackerController.getInstance().sendMessage(1213);
		MessagePackerController.getInstance().sendMessage(1221);
	}

	/**
	 * 是否禁用新tip标识
	 */
	public static boolean isNewTipDisabled() {
		// Always false here, so no caller is ever told that new tips are disabled.
		return false;
	}

	/**
	 * 当前有一个可显示new的标识
	 */
	static boolean hasAnyNewTipFlag() {
		// Reads the common flag that every show case in notify sets, plus two more; the item flags
		// that the hide cases clear are not among these three.
		boolean hasUpdateFlag = SettingFlags.getFlag("40AEF8478ACC7B747E8F5B6C0111EA8F");
		boolean hasSuggestionFlag = SettingFlags.getFlag("89D75A0207C0E2AEA9E07AF7EC9C15D2");
		boolean hasPromoFlag = SettingFlags.getFlag("flag_account_item_menupanel_show_new_tip");
		return (hasUpdateFlag || hasSuggestionFlag || hasPromoFlag);
	}

	/**
	 * 账户菜单项new标识
	 */
	public static boolean hasAccountNewTip() {
		return SettingFlags.getFlag("flag_account_item_menupanel_show_new_tip");
	}
	
	public static boolean hasPromoTipShown() {
		return SettingFlags.getFlag("03ACA733274715BE42ED57D317012149");
	}
	
	public static boolean hasGuideTipShown() {
		return SettingFlags.getFlag("E3CD66050F6547EF6A253272912B0935");
	}
	
	/**
	 * 分享主入口new标识展示
	 */
	public static boolean isShareTipShown() {
		return SettingFlags.getBoolean("flag_menuitem_share_tip", false);
	}
	
	public static boolean hasCloudTipShown() {
		return SettingFlags.getFlag("6c45e8c605e98a38cf202f9ecf2c60a6");
	}
	
	// 清除分享主入口new标识
	public static void clearShareTip() {
		// Only a tip that is set is cleared and announced, so repeat calls send no second
		// NOTIFY_ID_76 event.
		if (SettingFlags.getBoolean("flag_menuitem_share_tip", false)) {
			SettingFlags.setBoolean("flag_menuitem_share_tip", false);
			NotifyEvent notifyevent = new NotifyEvent(NotificationCenter.NOTIFY_ID_76);
			NotificationCenter.getInstance().dispatch(notifyevent);
		}
	}

	// 消息通知转消息处理
	@Override
	public final void notify(NotifyEvent notifyevent) {
		// Null events are ignored, and types other than the six registered ones fall through every
		// branch.
		if(notifyevent != null) {
			if(NotificationCenter.NOTIFY_ID_61 == notifyevent.type) {
				SettingFlags.setFlag("CB6B3CB6A80E79FDF78DEA29428C8A4C", true);
				SettingFlags.setFlag("40AEF8478ACC7B747E8F5B6C0111EA8F", true);
				MessagePackerController.getInstance().sendMessage(1213);
				MessagePackerController.getInstance().sendMessage(1220);
			} else if(NotificationCenter.NOTIFY_ID_62 == notifyevent.type) {
				// Clearing only when set keeps a repeated hide from sending 1218 and 1219 again.
				if (SettingFlags.getFlag("CB6B3CB6A80E79FDF78DEA29428C8A4C")) {
					SettingFlags.setFlag("CB6B3CB6A80E79FDF78DEA29428C8A4C", false);
					sendTipClearedIfNone();
					final MessagePackerController instance = MessagePackerController.getInstance();
					instance.sendMessage(1219);
				}
			}
			
			else if(NotificationCenter.NOTIFY_ID_31 == notifyevent.type) {
				SettingFlags.setFlag("74060659F197D188FDD0BE3CC801AF61", true);
				SettingFlags.setFlag("40AEF8478ACC7B747E8F5B6C0111EA8F", true);
				MessagePackerController.getInstance().sendMessage(1213);
				MessagePackerController.getInstance().sendMessage(1214);
			} else if(NotificationCenter.NOTIFY_ID_32 == notifyevent.type) {
				if(SettingFlags.getFlag("74060659F197D188FDD0BE3CC801AF61")) {
					SettingFlags.setFlag("74060659F197D188FDD0BE3CC801AF61", false);
					sendTipClearedIfNone();
					MessagePackerController.getInstance().sendMessage(1215);
				}
			}
			
			else if(NotificationCenter.NOTIFY_ID_45 == notifyevent.type) {
				SettingFlags.setFlag("6c45e8c605e98a38cf202f9ecf2c60a6", true);
				SettingFlags.setFlag("40AEF8478ACC7B747E8F5B6C0111EA8F", true);
				MessagePackerController.getInstance().sendMessage(1213);
				MessagePackerController.getInstance().sendMessage(1223);
			} else if(NotificationCenter.NOTIFY_ID_46 == notifyevent.type) {
				if(SettingFlags.getFlag("6c45e8c605e98a38cf202f9ecf2c60a6")) {
					SettingFlags.setFlag("6c45e8c605e98a38cf202f9ecf2c60a6", false);
					sendTipClearedIfNone();
					MessagePackerController.getInstance().sendMessage(1224);
				}
			}
		}
	}
	
	
	/**
	 * 清除各个new标识之后，如果没有其他需要显示的new标识，发送清除消息
	 */
	private static void sendTipClearedIfNone() {
		if (!hasAnyNewTipFlag() ) {
			final MessagePackerController instance = MessagePackerController.getInstance();
			instance.sendMessage(1218);
		}
	}
}
