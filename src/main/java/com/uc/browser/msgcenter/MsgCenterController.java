/*
 * Bridges message-center switch items to the app's message dispatcher, the "service_msgcenter"
 * service and the launcher app-center model. Message 1500 builds a MsgCenter state from a
 * synchronous 1501 query and the default message types, sorts it and hands it to the management
 * window's list. Message 1503 deletes one app's messages. Each switch change from the UI, or from
 * the settings replay, goes through onItemChanged.
 */
package com.uc.browser.msgcenter;

import android.os.Message;

import com.MelvaLor.model.SettingModel;
import com.uc.browser.appcenter.AppCenterItem;
import com.uc.browser.appcenter.ItemStatus;
import com.uc.browser.launcher.model.appcenter.LauncherAppCenterModel;
import com.uc.browser.msgcenter.data.DefaultMsgTypes;
import com.uc.data.service.ServiceBridge;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.util.assistant.UCAssert;
import com.uc.util.perf.PerfMonitor;

import java.util.List;
import java.util.Vector;

/**
 * Message Center Controller.
 * <p>
 * Applies switch changes of message items to the message center service
 * and handles the initialize and delete messages of the message center.
 */
public final class MsgCenterController extends ModelListener
    implements MessageStateListener {
    /**
     * Rebuilt on every 1500 message and cleared by reset.
     */
    MsgCenter state;

    public MsgCenterController() {
        super();
        NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_SETTINGS_READY);
    }

    /**
     * Forwards a switch change first as dispatcher messages, then to the service, and finally,
     * when the switch is turned off, clears that app's messages and launcher entry.
     */
    @Override
    public final void onItemChanged(MsgItem item) {
        int type = (item.kind);
        boolean f = false;
        // Only the primary item with id 1 sends 1504 with the checked flag and a settings vector
        // holding "SETTING_MSG_ENABLE=" followed by 1 or 0.
        if (type == ItemKind.KIND_PRIMARY) {
            if (1 == (item.id)) {
                Message msg = Message.obtain();
                msg.what = 1504;
                msg.arg1 = (item.checked) ? 1 : 0;
                MessageDispatcher.sendDelayed(msg, 0l);

                Vector v = new Vector();
                String item1 = "SETTING_MSG_ENABLE=" + ((item.checked) ? 1 : 0);
                v.add(item1);
                msg = Message.obtain();
                msg.what = 1517;
                msg.obj = v;
                MessageDispatcher.sendDelayed(msg, 0l);
            }
        } else if (type == ItemKind.KIND_SECONDARY) {
            // Among secondary items, only id 10547 also sends 1505.
            if (10547 == (item.id)) {
                Message msg = Message.obtain();
                msg.what = 1505;
                msg.arg1 = (item.checked) ? 1 : 0;
                MessageDispatcher.sendDelayed(msg, 0l);
            }
            // The service's msgcenter_type is 0 for primary items and 1 for every other kind.
            f = true;
        } else {
            f = true;
        }


        int appId = item.id;
        boolean state = item.checked;

        if (ServiceBridge.getInstance().prepareAction("service_msgcenter")) {

            ServiceBridge.getInstance().setActionAttribute("service_msgcenter", "msgcenter_appid", appId);
            ServiceBridge.getInstance().setActionAttribute("service_msgcenter", "msgcenter_type", (f) ? 1 : 0);
            ServiceBridge.getInstance().setActionAttribute("service_msgcenter", "msgcenter_value",  (state) ? 1 : 0);
            ServiceBridge.getInstance().handleAction("service_msgcenter", "msgcenter_act_update_onoff");
        }
        // Turning a switch off for a positive id deletes that app's stored messages, resets any
        // matching launcher record to normal style with no icon path or alias, and sends 1290
        // carrying the id. This also happens for the primary ids 1 and 2 replayed on settings
        // ready.
        if((! ((item.checked))) && item.id > 0) {
            MsgCenterHelper.deleteAppMsg(item.id);
            AppCenterItem acItem = LauncherAppCenterModel.getAllowedRecord((item.id));
            if(acItem != null) {
                acItem.setSourceType(0);
                acItem.setLayoutStyle(ItemStatus.NORMAL);
                acItem.setIconPath(null);
                acItem.setAlias(null);
                LauncherAppCenterModel.scheduleSave();
            }
            Message msg = Message.obtain();
            msg.what = 1290;
            msg.arg1 = (item.id) ;
            MessageDispatcher.sendDelayed(msg, 0l);
           }
    }
    @Override
    public final void handleMessage(Message msg) {
        boolean isSaveToDb = true;
        // Message 1500 rebuilds the whole state from scratch; the three item lists are cleared
        // before they are filled.
        if (msg.what == 1500) {
            PerfMonitor.stop("c4");
            state = new MsgCenter(this);
            MsgCenter mcstate = state;
            Message message = Message.obtain();
            message.what = 1501;
            // The 1501 reply is handled synchronously and is expected to be a list of
            // AppCenterItem; a null reply leaves the hidden list null and no app items are added.
            Object result = mDispatcher.handleMessageSync(message);
            mcstate.hidden = result != null ? (List) result : null;
            state.extraItems = (DefaultMsgTypes.getDefaultItems());
            MsgCenter msgCenterState = state;
            msgCenterState.primary.clear();
            msgCenterState.secondary.clear();
            msgCenterState.itemBookStatus.clear();
            if (msgCenterState.hidden != null) {
                // App items whose type-1 switch is on go to primary and the rest to secondary,
                // both as KIND_SECONDARY items.
                for (AppCenterItem appItem : (List<AppCenterItem>) msgCenterState.hidden) {
                    if (MsgCenter.isMsgSwitchOn(appItem.appId, 1)) {
                        msgCenterState.primary.add(new MsgItem(appItem.appId, true, appItem.title, appItem.icon, ItemKind.KIND_SECONDARY));
                        continue;
                    }
                    msgCenterState.secondary.add(new MsgItem(appItem.appId, false, appItem.title, appItem.icon, ItemKind.KIND_SECONDARY));
                }
            }
            // Default message types all go to itemBookStatus as KIND_PRIMARY, with the checked
            // flag taken from their type-0 switch.
            if (msgCenterState.extraItems != null) {
                for (AppMsgInfo msgInfo : (List<AppMsgInfo>) msgCenterState.extraItems) {
                    if (MsgCenter.isMsgSwitchOn(msgInfo.appId, 0)) {
                        msgCenterState.itemBookStatus.add(new MsgItem(msgInfo.appId, true, msgInfo.title, msgInfo.icon, ItemKind.KIND_PRIMARY));
                        continue;
                    }
                    msgCenterState.itemBookStatus.add(new MsgItem(msgInfo.appId, false, msgInfo.title, msgInfo.icon, ItemKind.KIND_PRIMARY));
                }
            }
            msgCenterState.sortLists();
            if(msgCenterState.model != null) {
                ManagementWindow managementWindow = msgCenterState.model;
                final List pinnedItems = msgCenterState.primary;
                final List regularItems = msgCenterState.secondary;
                final List archivedItems = msgCenterState.itemBookStatus;
                UCAssert.mustNotNull(pinnedItems, "assert fail, aListAllow is null.");
                UCAssert.mustNotNull(regularItems, "assert fail, aListNotAllow is null.");
                // The list view is updated only when the window already has a content view; the
                // perf value is recorded either way once a window is attached.
                if(managementWindow.contentView != null) {
                    managementWindow.getContentView().getListView().setData(pinnedItems, regularItems, archivedItems);
                }
                PerfMonitor.recordValue("c4");
            }
        } else if (msg.what == 1503){
            int appId = msg.arg1;
            boolean delete = MsgCenterHelper.deleteAppMsg(appId);
            if (ServiceBridge.getInstance().prepareAction("service_msgcenter")) {
                ServiceBridge.getInstance().setActionAttribute("service_msgcenter", "msgcenter_appid", appId);
                int msgType = 1;
                ServiceBridge.getInstance().setActionAttribute("service_msgcenter", "msgcenter_type", msgType);
                isSaveToDb = ServiceBridge.getInstance().handleAction("service_msgcenter", "msgcenter_act_delete_onoff");
            }
            // isSaveToDb stays true when the service action cannot be prepared, so in that case
            // the data is saved even if nothing was deleted.
            if(delete || isSaveToDb) {
                MsgCenterHelper.saveToDb();
            }
        }
    }

    @Override
    public final void reset() {
        state = null;
        MsgCenterHelper.saveToDb();
    }

    @Override
    public final void notify(NotifyEvent event) {
        super.notify(event);
        // On settings ready, replays the two stored setting flags as primary items 1 and 2, so the
        // service and the dispatcher receive the initial switch states.
        if (NotificationCenter.NOTIFY_SETTINGS_READY == event.type) {
            boolean isSyncOpenWhenIntilized = SettingModel.getBooleanValueByKey("SupportReceiveBcMsg");
            MsgItem item = new MsgItem(1, isSyncOpenWhenIntilized, null, null, ItemKind.KIND_PRIMARY);
            onItemChanged(item);

            boolean isCooperationOpenWhenIntilized = SettingModel.getBooleanValueByKey("UIShowAppMsgInSysBar");
            MsgItem item1 = new MsgItem(2, isCooperationOpenWhenIntilized, null, null, ItemKind.KIND_PRIMARY);
            onItemChanged(item1);
        }
    }

}
