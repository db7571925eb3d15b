/*
 * Controls a message-center management window. The constructor creates a ManagementWindow, pushes
 * its content view and registers itself as the window's controller, so the window can call
 * onItemSwitched, onRefresh and onClose. Toggled items collect in itemsById, keyed by id, and
 * toggling the same id a second time removes it again. On close, each collected item goes to the
 * MessageStateListener, the map is cleared and the listener is reset. The static isMsgSwitchOn
 * reports whether an app id and type are enabled, reading either the message-center service or
 * settings.
 */
package com.uc.browser.msgcenter;

import com.MelvaLor.model.SettingModel;
import com.uc.data.service.ServiceBridge;
import com.uc.util.assistant.UCAssert;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MsgCenter implements ManagementController {
    /**
     * One shared comparator for both lists: primary-kind items sort first, then items sort by
     * title.
     */
    private static final MsgComparator comparator = new MsgComparator((byte) 0);
    MessageStateListener callback;
    ManagementWindow model;
    List primary = new ArrayList();
    List secondary = new ArrayList();
    List hidden;
    List extraItems;
    List itemBookStatus = new ArrayList();
    /**
     * Holds only items toggled an odd number of times since the last close, keyed by their id.
     */
    private Map itemsById = new HashMap();

    public MsgCenter(MessageStateListener messageStateListener) {
        this.callback = messageStateListener;
        this.model = new ManagementWindow();
        ManagementWindow managementWindow = this.model;
        managementWindow.mWindowMgr.pushWindow(managementWindow.getContentView(), true);
        this.model.controller = this;
    }

    final void sortLists() {
        sortList(this.primary);
        sortList(this.secondary);
    }

    /**
     * A nonzero type asks the service_msgcenter action for the app id and type. Type 0 maps app id
     * 1 and app id 2 to a settings key each, and any other id gives false. For example, (2, 0)
     * returns the UIShowAppMsgInSysBar setting and (5, 0) returns false.
     */
    static boolean isMsgSwitchOn(int i, int i2) {
        boolean z = true;
        if (i2 != 0) {
            // Stays enabled when the message center service is not available
            if (ServiceBridge.getInstance().prepareAction("service_msgcenter")) {
                ServiceBridge.getInstance().setActionAttribute("service_msgcenter", "msgcenter_appid", i);
                ServiceBridge.getInstance().setActionAttribute("service_msgcenter", "msgcenter_type", i2);
                z = ServiceBridge.getInstance().handleAction("service_msgcenter", "msgcenter_act_is_onoff");
            }
            return z;
        } else if (i == 1) {
            return SettingModel.getBooleanValueByKey("SupportReceiveBcMsg");
        } else {
            if (i == 2) {
                return SettingModel.getBooleanValueByKey("UIShowAppMsgInSysBar");
            }
            return false;
        }
    }

    @Override
    public final void onClose() {
        // Every pending item is reported before the clear, so the listener sees each toggled id
        // once per close.
        for (Integer intValue : (Set<Integer>) this.itemsById.keySet()) {
            this.callback.onItemChanged((MsgItem) this.itemsById.get(intValue));
        }
        this.itemsById.clear();
        this.callback.reset();
    }

    @Override
    public final void onItemSwitched(MsgItem msgItem) {
        UCAssert.mustNotNull(msgItem);
        // The map works as a toggle set: a first switch adds the item and a second switch of the
        // same id removes it.
        if (this.itemsById.containsKey(msgItem.id)) {
            this.itemsById.remove(Integer.valueOf(msgItem.id));
        } else {
            this.itemsById.put(msgItem.id, msgItem);
        }
        // Only the primary-kind item with id 2 is saved at once, as "1" or "0" under the key that
        // isMsgSwitchOn reads for app id 2 with type 0.
        if (msgItem.id != 2 || msgItem.kind != ItemKind.KIND_PRIMARY) {
            return;
        }
        if (msgItem.checked) {
            SettingModel.setValueByKey("UIShowAppMsgInSysBar", "1");
        } else {
            SettingModel.setValueByKey("UIShowAppMsgInSysBar", "0");
        }
    }

    /**
     * A null list is skipped. Otherwise the list is sorted in place.
     */
    private static void sortList(List list) {
        if (list != null) {
            Collections.sort(list, comparator);
        }
    }

    @Override
    public final void onRefresh() {
        sortLists();
    }
}
