/*
 * Static helpers on top of the push registrar base class. register checks three credentials and
 * starts base registration. updateTag and bindUser build requests that are sent asynchronously
 * only when isRegistered is true; bindUser passes an optional IBindUser to BindUserHandler. The
 * notification setters write to one multi-process shared preferences file, and clickMessage and
 * dismissMessage broadcast command intents carrying the extras
 * UcwebBaseIntentService.onUserCommand reads.
 */
package com.ucweb.message;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.android.agoo.client.BaseRegistrar;
import org.android.agoo.client.MtopProxyRequest;
import org.android.agoo.client.MtopProxyResponseHandler;
import org.android.agoo.client.UT;
import org.android.agoo.intent.IntentUtil;

import unnamed.BindUserHandler;

/**
 * UC 应用的推送注册辅助类
 */
public class UcwebRegister extends BaseRegistrar {

    public static final String BIND_USER_ERROR = "504.1";

    public static final String DEVICETOKEN_ERROR = "504";

    private static final String ERROR_DEVICE_APP_NOT_MATCH =
            "ER_DEVICE_APP_NOT_MATCH";

    private static final String ERROR_DEVICE_DEV_ID_NOT_MATCH =
            "ER_DEVICE_DEV_ID_NOT_MATCH";

    private static final String ERROR_DEVICE_NOT_FOUND = "ER_DEVICE_NOT_FOUND";

    private static final String ERROR_INVALID_DEVICE_ID = "ER_PARAM_DEVICE_ID";

    /**
     * 日志调试TAG
     */
    public static final String TAG = "UcwebRegister";

    /**
     * 设置调试模式
     */
    public static void setDebug(Context context, boolean debug) {
        // Passes false as the third argument of the inherited three-argument setDebug.
        setDebug(context, debug, false);
    }


    public static void register(Context context, String appKey,
                                String appSecret, String ttId) {
        // Each credential must be non-empty; a null or empty value throws NullPointerException
        // before any registration work, checked in the order appKey, appSecret, ttId.
        if (TextUtils.isEmpty(appKey)) {
            throw new NullPointerException("appKey==null");
        }
        if (TextUtils.isEmpty(appSecret)) {
            throw new NullPointerException("appSecret==null");
        }
        if (TextUtils.isEmpty(ttId)) {
            throw new NullPointerException("ttId==null");
        }
        setUTVersion(context, UT.UCWEB_UT);

        baseRegister(context, appKey, appSecret, ttId);
    }

    /**
     * 设置设备标签并上报给服务端
     */
    public static void updateTag(final Context context, Set<String> tags) {
        // A null or empty tag set sends nothing.
        if (tags == null || tags.isEmpty()) {
            return;
        }

        // Each tag is wrapped in double quotes and the list's toString joins them, so tags a and b
        // become ["a", "b"] in set iteration order.
        List<String> items = new ArrayList<String>(tags.size());
        for (String str : tags) {
            items.add("\"" + str + "\"");
        }

        MtopProxyRequest request = new MtopProxyRequest();
        request.setApi("mtop.push.device.updateTag");
        request.setV("4.0");
        request.putParams("tags", items.toString());
        // The request is built first but only sent for a registered device; otherwise the update
        // is dropped with no callback.
        if (isRegistered(context)) {
            sendAsynMtop(context, request);
        }
    }

    /**
     * 绑定用户，调用mtop接口
     */
    public static void bindUser(final Context context, String sToken) {
        // With no listener an empty token returns silently; other outcomes go to BindUserHandler
        // with a null listener.
        bindUser(context, sToken, null);
    }

    /**
     * 绑定用户，调用mtop接口，结果通过userListener回调
     */
    public static void bindUser(final Context context, String sToken, IBindUser userListener) {
        // An empty token fails at once with BIND_USER_ERROR and no request is sent.
        if (TextUtils.isEmpty(sToken)) {
            if (userListener != null) {
                userListener.onFailure(BIND_USER_ERROR, "sToken == null");
            }
            return;
        }
        MtopProxyRequest request = new MtopProxyRequest();
        request.setApi("mtop.push.device.bindUser");
        request.setV("4.0");
        // The same token is used as the request's session id and as the s_token parameter.
        request.setSId(sToken);
        request.putParams("s_token", sToken);

        targetRequest(context, request, new BindUserHandler(context, userListener));
    }

    /**
     * 已注册时添加push_token并发送请求，否则回调失败
     */
    private static void targetRequest(Context context, MtopProxyRequest request,
                                      MtopProxyResponseHandler handler) {
        // A registered device gets the push_token parameter and the request is sent; otherwise the
        // handler's onFailure gets DEVICETOKEN_ERROR instead of a request.
        if (isRegistered(context)) {
            request.putParams("push_token", "ajflajdflajflajflajlfajldfjalfdj");
            sendAsynMtop(context, request, handler);
        } else {
            handler.onFailure(DEVICETOKEN_ERROR, "deviceToken == null");
        }
    }

    /**
     * 判断是否是设备错误
     */
    public static boolean handleError(Context context, String errType) {
        // True only for the four device-related error codes; TextUtils.equals is null-safe, so a
        // null errType returns false.
        if (TextUtils.equals(errType, ERROR_DEVICE_NOT_FOUND)
                || TextUtils.equals(errType, ERROR_INVALID_DEVICE_ID)
                || TextUtils.equals(errType, ERROR_DEVICE_DEV_ID_NOT_MATCH)
                || TextUtils.equals(errType, ERROR_DEVICE_APP_NOT_MATCH)) {
            return true;
        }
        return false;
    }

    /**
     * Shared preferences file the three notification setters write to, each opening it with
     * MODE_MULTI_PROCESS.
     */
    static final String PREFERENCES = "taobao_app_store";

    static final String PROPERTY_APP_NOTIFICATION_ICON = "app_notification_icon";

    static final String PROPERTY_APP_NOTIFICATION_SOUND = "app_notification_sound";

    static final String PROPERTY_APP_NOTIFICATION_VIBRATE = "app_notification_vibrate";

    public static void setNotificationIcon(Context context, int icon) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(PREFERENCES,
                Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putInt(PROPERTY_APP_NOTIFICATION_ICON, icon);
        // commit writes synchronously; its boolean result is not checked. The same holds in the
        // sound and vibrate setters.
        editor.commit();
    }

    public static void setNotificationSound(Context context, boolean sound) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(PREFERENCES,
                Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putBoolean(PROPERTY_APP_NOTIFICATION_SOUND, sound);
        editor.commit();
    }

    public static void setNotificationVibrate(Context context, boolean vibrate) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(PREFERENCES,
                Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putBoolean(PROPERTY_APP_NOTIFICATION_VIBRATE, vibrate);
        editor.commit();
    }

    /**
     * The messageId and taskId extras use the same keys that UcwebBaseIntentService.onUserCommand
     * reads, and MESSAGE_NOTIFY_DISMISS_TYPE is the command value it maps to the dismiss status.
     */
    public static void dismissMessage(Context context, String messageId, String taskId) {
        Intent intent = IntentUtil
                .createComandIntent(context, UcwebConstants.MESSAGE_NOTIFY_DISMISS_TYPE);
        intent.putExtra(UcwebConstants.MESSAGE_ID, messageId);
        intent.putExtra(UcwebConstants.TASK_ID, taskId);
        context.sendBroadcast(intent);
    }


    /**
     * Click counterpart of dismissMessage, built with MESSAGE_NOTIFY_CLICK_TYPE.
     */
    public static void clickMessage(Context context, String messageId, String taskId) {
        Intent intent = IntentUtil
                .createComandIntent(context, UcwebConstants.MESSAGE_NOTIFY_CLICK_TYPE);
        intent.putExtra(UcwebConstants.MESSAGE_ID, messageId);
        intent.putExtra(UcwebConstants.TASK_ID, taskId);
        context.sendBroadcast(intent);
    }
}
