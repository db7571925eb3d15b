/*
 * Thin wrappers around the "service_msgcenter" action of ServiceBridge. Each call prepares the
 * action, sets any attributes and then handles it, and does nothing when preparation fails.
 */
package com.uc.browser.msgcenter;

import com.uc.data.service.ServiceBridge;

public final class MsgCenterHelper {
    public static void markAppMsgUsed(int appId) {
        // Ids of zero or below are ignored without contacting the service.
        if(appId > 0
                && ServiceBridge.getInstance().prepareAction("service_msgcenter")) {
            ServiceBridge.getInstance().setActionAttribute("service_msgcenter", "msgcenter_appid", appId);
            ServiceBridge.getInstance().handleAction("service_msgcenter", "msgcenter_act_setappmsgused");
        }
    }

    /**
     * Returns the service's result for the delete, or false when the action could not be prepared.
     */
    public static boolean deleteAppMsg(int appId) {
        boolean bRes = false;

        if(ServiceBridge.getInstance().prepareAction("service_msgcenter")) {
            ServiceBridge.getInstance().setActionAttribute("service_msgcenter", "msgcenter_appid", appId);
            bRes =     ServiceBridge.getInstance().handleAction("service_msgcenter", "msgcenter_act_delete_appmsg");
        }
        return bRes;
    }

    public static void saveToDb() {
        if(ServiceBridge.getInstance().prepareAction("service_msgcenter")) {
            ServiceBridge.getInstance().handleAction("service_msgcenter", "msgcenter_act_save_db");
        }
    }



}
