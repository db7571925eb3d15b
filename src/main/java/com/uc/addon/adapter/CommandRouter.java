/*
 * Turns a command id into an action id for CommandDispatcher and dispatches it with the parameter
 * and listener. Toggle commands pick one of two actions from the current setting; the rest use the
 * fixed table.
 */
package com.uc.addon.adapter;

import android.util.SparseIntArray;

import com.MelvaLor.model.SettingModel;
import com.uc.addon.sdk.remote.protocol.DebugUtil;
import com.uc.browser.voiceinput.CommandDispatcher;
import com.uc.framework.ModelListener;

public final class CommandRouter {
    /**
     * Fixed command-to-action table; SparseIntArray.get returns 0 for any id not in it.
     */
    private static final SparseIntArray commandToAction = new SparseIntArray();
    static {
        commandToAction.put(1, 23);
        commandToAction.put(2, 21);
        commandToAction.put(3, 26);
        commandToAction.put(4, 27);
        commandToAction.put(5, 31);
        commandToAction.put(8, 34);
    }
    public static void dispatchCommand(ModelListener listener, int commandId,
    		String param) {
        // Id 0 is treated as invalid.
        DebugUtil.uc_assert(commandId!=0, "command is invalid");
        CommandDispatcher dis = CommandDispatcher.getInstance();
        switch (commandId) {
            case 9:
                // Each toggle sends the action for the current state. For example, command 9
                // dispatches 39 in image mode and 40 otherwise.
                dis.dispatch((SettingModel.isImageMode()) ? 39 : 40,
                		param, listener);
                return;
            case 6:
                dis.dispatch((SettingModel.isFullScreenMode()) ? 29 : 28,
                		param, listener);
                return;
            case 7:
                dis.dispatch((SettingModel.getBooleanValueByKey("IsNightMode", 
                		false)) ? 56 : 24,
                		param, listener);
                return;
            case 10:
                listener.sendMessage(1435, 0, 0, null);
                // also goes on with the mapped action, like the default case
                dis.dispatch(commandToAction.get(commandId), param, listener);
                return;
            case 8:
                dis.dispatch((SettingModel.isZoomModel()) ? 33 : 35,
                		param, listener);
                return;
            default :
            	dis.dispatch(commandToAction.get(commandId), param, listener);
            	break;
        }
    }
}
