/*
 * Turns service notifications into app messages, settings and events. onNotify acts only on notify
 * id 11 and branches on the sub-id. It can rebroadcast an event, store key data in web settings,
 * record a user-verification result or post a message through MessageDispatcher. notify is the
 * NotifyListener entry point and handles the verify-user, background-data and param-changed event
 * types. Both entry points share handleUcParamUpdate and onBackgroundProcessDataNotify.
 */
package com.MelvaLor.service;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.MelvaLor.model.SettingModel;
import com.uc.browser.webwindow.WebSettingsManager;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.param.sync.UsDataManager;
import com.uc.util.text.StringUtils;
import com.uc.widget.dialog.AlertDialogBuilder;
import com.uc.widget.dialog.DialogWrapper;

import java.util.Vector;

public final class ServiceController extends ModelListener
        implements NotifyListener {

    /**
     * Sub-ids that onNotify compares with subNotifyId. Its literal case 4 has the same value as
     * ON_NOTIFY_ADDON_SIGNATURE_CHANGE.
     */
    private static final int ON_NOTIFY_TO_CONNECT_FOXYSERVER = 2;
    private static final int ON_NOTIFY_VERIFY_USER = 3;
    private static final int ON_NOTIFY_ADDON_SIGNATURE_CHANGE = 4;
    private static final int ON_NOTIFY_UPDATE_KEY_DATA = 5;
    private static final int ON_NOTIFY_HAS_GET_MX_KEY = 6;
    private static final int ON_NOTIFY_SPECIAL_APP_DATA_CHANGE = 7;
    private static final int ON_NOTIFY_BACKGROUND_PROCESS_SWITCH = 8;
    private static final int ON_NOTIFY_SNIFF_ACCESSIBLE_LIST_CHANGE = 10;
    
    private static final int ON_NOTIFY_WEBAPP_REC_SITES = 11;

    /**
     * US_INIT and US_FORCE_UPDATE are the first-element codes read by updateUsCalledByNative.
     * US_FORCE_UPDATE (1) is also a sub-id in onNotify, where it calls handleUcParamUpdate(true).
     */
    private static final int US_INIT = 0;
    private static final int US_FORCE_UPDATE = 1;
    private static final int ON_NOTIFY_UPDATE_US_CALLED_BY_NATIVE = 12;

    /**
     * Instantiates a new service controller.
     */
    public ServiceController() {
        // Only NOTIFY_US_PARAM_CHANGED is registered here, although notify also tests for the
        // verify-user and background-data types.
        NotificationCenter.getInstance().register(this,
                NotificationCenter.NOTIFY_US_PARAM_CHANGED);
    }

    /**
     * Every message id, 1299 included, ends with a return of null.
     */
    @Override
    public final Object handleMessageSync(Message msg) {
        int msgId = msg.what;
        switch (msgId) {
            case 1299:
                break;
            default: {
                break;
            }
        }
        return null;
    }

    @Override
    public final void onNotify(int notifyId, int subNotifyId, Object data) {
        // Only notifyId 11 is handled. Its data is cast to Vector before any sub-id is checked, so
        // a non-Vector payload throws ClassCastException, while null passes the cast.
        switch (notifyId) {
            case 11:
                Vector paramsVector = (Vector) data;
                switch (subNotifyId) {
                    // Sub-id 4 ignores the payload and only rebroadcasts an
                    // addon-signature-changed event through NotificationCenter.
                    case 4:
                        NotificationCenter.getInstance()
                                .dispatch(
                                        NotificationCenter
                                                .newEvent(NotificationCenter.NOTIFY_ADDON_SIGNATURE_CHANGED));
                        break;
                    // handleVerifyUserResult calls size() on the vector before its try block, so
                    // this sub-id needs a non-null payload.
                    case ON_NOTIFY_VERIFY_USER:
                        handleVerifyUserResult(paramsVector);
                        break;
                    case ON_NOTIFY_HAS_GET_MX_KEY:
                        MessageDispatcher.sendEmptyMessageDelayed(
                                1491, 0L);
                        break;
                    // Needs at least three strings, stored under MxKeyVer, MxKeyTest and MxKeyRand
                    // in that order; shorter or null vectors are skipped. An empty or null first
                    // element is stored as "-1", e.g. ["", "t", "r"] gives MxKeyVer=-1,
                    // MxKeyTest=t, MxKeyRand=r.
                    case ON_NOTIFY_UPDATE_KEY_DATA:
                        WebSettingsManager settings = WebSettingsManager
                                .getInstance();
                        if (paramsVector != null && paramsVector.size() >= 3) {
                            String key = (String) paramsVector.get(0);
                            settings.setStringSetting("MxKeyVer",
                                    TextUtils.isEmpty(key) ? "-1" : key);
                            settings.setStringSetting("MxKeyTest",
                                    (String) paramsVector.get(1));
                            settings.setStringSetting("MxKeyRand",
                                    (String) paramsVector.get(2));
                        }
                        break;
                    case ON_NOTIFY_SPECIAL_APP_DATA_CHANGE:
                        MessageDispatcher
                                .sendEmptyMessageDelayed(
                                        1516,
                                        0L);
                        break;
                    case ON_NOTIFY_BACKGROUND_PROCESS_SWITCH:
                        // Null or empty payloads stop here because onBackgroundProcessDataNotify
                        // forwards whatever it gets without checking.
                        if (paramsVector == null || paramsVector.isEmpty()) {
                            break;
                        }
                        onBackgroundProcessDataNotify(paramsVector);
                        break;

                    // The first vector element picks the init or the forced Us data update, as
                    // decoded in updateUsCalledByNative.
                    case ON_NOTIFY_UPDATE_US_CALLED_BY_NATIVE:
                        updateUsCalledByNative(paramsVector);
                        break;
                        
                    // Unlike the other sub-ids, the whole original data object travels on message
                    // 1747 as msg.obj for its receiver to unpack.
                    case ON_NOTIFY_WEBAPP_REC_SITES:
                    	Message msg = Message.obtain();
                    	msg.what = 1747;
                    	msg.obj = data;
                        MessageDispatcher.sendDelayed(msg, 0L);
                    	break;
                        
                    // Takes the param-update path with the extra best-channel message included.
                    case US_FORCE_UPDATE:
                        handleUcParamUpdate(true);
                        break;
                        
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void notify(NotifyEvent event) {
        // A null event is ignored; otherwise the event type selects one of three actions.
        if (null != event) {
            if (event.type == NotificationCenter.NOTIFY_VERIFY_USER) {
                verifyUser();
            } else if (event.type == NotificationCenter.NOTIFY_BACKGROUND_PROCESS_DATA) {
                // Null data is skipped, and non-null data must be a Vector or the cast throws.
                // Unlike the onNotify path, an empty Vector is still forwarded.
                if (event.data != null) {
                    onBackgroundProcessDataNotify((Vector) event.data);
                }
            } else if (NotificationCenter.NOTIFY_US_PARAM_CHANGED == event.type) {
                // The data is a string read by StringUtils.parseBoolean. Null data counts as
                // false, so the best-channel message 1354 is not posted.
                String uuid = (String) event.data;
                handleUcParamUpdate(
                        null != uuid && StringUtils.parseBoolean(uuid)
                        );
            }
        }
    }
    
    /**
     * Posts 1354 only when useBestChannel is true. It then posts 1355 and broadcasts
     * NOTIFY_US_PARAM_UPDATED carrying the same flag as a Boolean, so listeners can tell the two
     * cases apart.
     */
    private void handleUcParamUpdate(boolean useBestChannel) {
        if (useBestChannel) {
            MessageDispatcher.sendEmptyMessageDelayed(1354, 0L);
        }
        MessageDispatcher.sendEmptyMessageDelayed(1355, 0L);
        NotificationCenter.getInstance().dispatch(NotificationCenter.newEvent(
                NotificationCenter.NOTIFY_US_PARAM_UPDATED, Boolean.valueOf(useBestChannel)));
    }

    /**
     * 处理验证用户的结果。
     * 
     * @param parse
     *            处理验证的结果
     */
    public final void handleVerifyUserResult(Vector parse) {
        // An empty vector does nothing. A null vector throws NullPointerException here, outside
        // the try block.
        if (parse.size() == 0) {
            return;
        }
        // The first element must be a String holding an integer. A wrong type or unparsable text
        // throws, the empty catch swallows it, and VerifyUser keeps its old value. For example,
        // "2" stores VerifyUser=2, while "7" matches no case and changes nothing.
        try {
            switch (Integer.valueOf((String) parse.get(0))) {
                case 0:
                    SettingModel.setValueByKey("VerifyUser", "0");
                    break;
                // Status 1 also shows the invalid-user dialog and schedules message 1274 for ten
                // seconds later. That is the same id the dialog's handlers post at once.
                case 1:
                    SettingModel.setValueByKey("VerifyUser", "1");
                    showUserInValidDialog();
                    MessageDispatcher.sendMessageDelayed(
                            1274, 0, 0,
                            10000L);
                    break;
                case 2:
                    SettingModel.setValueByKey("VerifyUser", "2");
                    break;
                default:
                    break;
            }
        } catch (Exception e) {

        }

    }

    public final void verifyUser() {
    }

    /**
     * 显示用户不可用的提示框。
     */
    private void showUserInValidDialog() {
        Context context = mContext;
        // mContext comes from ModelListener. If it is still null, no dialog appears, even though
        // VerifyUser has already been stored by the caller.
        if (context != null) {
            ThemeManager.getInstance().getResources();
            String content = ThemeResources.getString(1175);
            DialogWrapper dlg = AlertDialogBuilder
                    .create(context, content);
            ThemeManager.getInstance().getResources();
            String title = ThemeResources.getString(269);
            dlg.setTitle(title);
            // Both handlers post message 1274: the listener on the close button, and the callback
            // on button id 9508093.
            dlg.setListener(new UserInvalidDialogListener(this));
            dlg.setCallback(new DialogCancelListener(this));
            dlg.show();
        }
    }

    /**
     * The payload is passed on unchecked as msg.obj of message 1517, posted with zero delay.
     */
    private void onBackgroundProcessDataNotify(Object data) {
        Message msg = Message.obtain();
        msg.what = 1517;
        msg.obj = data;
        MessageDispatcher.sendDelayed(msg, 0L);
    }
    
    private void updateUsCalledByNative(Vector paramsVector) {
        // Null or empty vectors are ignored. The element is parsed with -1 as the default, a value
        // that matches neither case, so "0" starts the initial Us update, "1" forces one, and
        // anything else does nothing.
        if (paramsVector == null || paramsVector.isEmpty()) {
            return;
        }
        String p0 = (String) paramsVector.get(0);
        int type = StringUtils.parseInt(p0, -1);
        switch (type) {
            case US_INIT:
                UsDataManager.getInstance().initUpdate();
                break;
                
            case US_FORCE_UPDATE:
                UsDataManager.getInstance().forceUpdate();
                break;
                
            default:
                break;
                
        }
    }
}
