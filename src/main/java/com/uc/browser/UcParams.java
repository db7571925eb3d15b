/*
 * Static access to the cloud parameter manager that turns missing values into defaults. It also
 * holds a singleton that passes parameter-update notifications on to registered listeners.
 */
package com.uc.browser;

import android.text.TextUtils;

import com.MelvaLor.jnibridge.ModelAgentListener;
import com.uc.param.sync.CdParamManager;
import com.uc.util.assistant.ErrorReporter;

import java.util.ArrayList;

public final class UcParams implements ModelAgentListener {
    /** 获取参数管理器 */
    public static UcParams getInstance() {
        return instance;
    }

    /** 获取参数 */
    public static String getParam(String key) {
        String value = CdParamManager.getInstance().getValue(key);
        // Never returns null: a missing key yields "", so callers test for emptiness rather than
        // null.
        return value == null ? "" : value;
    }

    /** 获取INT类型参数 */
    public static int getIntParam(String key) {
        // Returns -1 for a missing, empty or non-numeric value such as "12a", which callers cannot
        // tell apart from a stored -1.
        int value = -1;
        String str = CdParamManager.getInstance().getValue(key);
        if (!TextUtils.isEmpty(str)) {
            try {
                value = Integer.parseInt(str);
            } catch (Exception t) {
                ErrorReporter.report();
            }
        }
        return value;
    }

    /** 通知回调 */
    @Override
    public final void onNotify(int notificationId, int eventId, Object data) {
        switch (notificationId) {
            // Only notification 44 reaches listeners; other ids are ignored. The list holds
            // ParamUpdateListener objects, and null entries are skipped.
            case 44:
                for (ParamUpdateListener listener : (ArrayList<ParamUpdateListener>) listeners) {
                    if (null != listener) {
                        listener.onUcParamUpdate();
                    }
                }
                break;
        }
    }

    public static boolean isProxyEnabled() {
        String proxyServer = getParam("proxyadr");
        // An empty value or exactly "0" means no proxy; any other non-empty value, even "00",
        // counts as enabled.
        if (null == proxyServer || proxyServer.length() <= 0 || proxyServer.equals("0")) {
            return false;
        }
        return true;
    }

    public static String getProxyAddress() {
        return getParam("proxyadr");
    }

    public ArrayList listeners = new ArrayList();
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static UcParams instance = new UcParams();
}
