package com.MelvaLor.business.jni;

import com.MelvaLor.business.CoreBusinessHandler;
import com.MelvaLor.business.InfoMessage;
import com.MelvaLor.business.WebSettingsMessage;

/**
 * Hands settings, rules and changed values to the browser core. Each call is posted to the web
 * core thread's CoreBusinessHandler handler (set up by WebCoreThreadHandler), which passes it to the native
 * core; before that handler exists nothing can take the value and it is dropped.
 */
public final class CoreBusinessBridge {
    private static final CoreBusinessBridge INSTANCE = new CoreBusinessBridge();

    private CoreBusinessBridge() {
    }

    public static CoreBusinessBridge getInstance() {
        return INSTANCE;
    }

    /** Channel 2 carries settings, 3 the recorded settings. */
    public void sendSetting(int channel, String key, String value) {
        post(1, new InfoMessage(channel, key, value));
    }

    public void notifyInfoChange(int type, String key, String value) {
        post(1, new InfoMessage(type, key, value));
    }

    /** type 0 int, 1 boolean, 2 float, 3 string: the core reads the value of that type. */
    public void onSettingValueChanged(int type, String key, int intValue, boolean boolValue,
            float floatValue, String stringValue) {
        post(2, new WebSettingsMessage(type, key, intValue, boolValue, floatValue, stringValue));
    }

    private static void post(int what, Object message) {
        CoreBusinessHandler handler = CoreBusinessHandler.getInstance();
        if (handler != null) {
            handler.obtainMessage(what, message).sendToTarget();
        }
    }

    public static native void nativeOnInfoChange(int type, String name, String value);

    public static native void nativeOnWebSettingsChanged(int type, String name, int intValue, boolean enabled,
            float scale, String userAgent);
}
