/*
 * Passes record values to the core through sendSetting with first argument 3. Values are queued in
 * pendingRecords until FeatureSwitch reports the core ready, and the queue is flushed on the first
 * dispatch after that.
 */
package com.MelvaLor.business.rules;

import android.text.TextUtils;

import com.MelvaLor.Network.CacheManager;
import com.MelvaLor.business.jni.CoreBusinessBridge;
import com.MelvaLor.business.settings.FeatureSwitch;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class SettingsRecorder {
    private static SettingsRecorder instance = null;
    private final HashMap pendingRecords = new HashMap();

    private SettingsRecorder() {
    }

    /**
     * An empty key is ignored but still returns true. For SETTING_CLEAR_RECORD, a value with bit 0
     * set, such as "3", trims the cache first, and a non-numeric value throws
     * NumberFormatException before anything is dispatched.
     */
    public final synchronized boolean setRecord(String key, String value) {
        boolean clearRequested;
        if (!(TextUtils.isEmpty(key))) {
            clearRequested = "SETTING_CLEAR_RECORD".equals(key);
            if (clearRequested && (Integer.parseInt(value) & 1) > 0) {
                CacheManager.trimIfNeeded();
            }
            dispatchRecord(key, value);
        }
        return true;
    }

    // Records are queued until the core is ready, then flushed in one go
    public final synchronized void dispatchRecord(String key, String value) {
        // A later value for a queued key replaces the earlier one, and null values are not queued;
        // the flush follows HashMap order, not arrival order.
        if (FeatureSwitch.isCoreReady()) {
            if (pendingRecords.size() > 0) {
                Iterator it = pendingRecords.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    CoreBusinessBridge.getInstance().sendSetting(3, (String) entry.getKey(), (String) entry.getValue());
                }
                pendingRecords.clear();
            }
            if (!TextUtils.isEmpty(key)) {
                CoreBusinessBridge.getInstance().sendSetting(3, key, value);
            }
        } else if (!TextUtils.isEmpty(key) && value != null) {
            pendingRecords.put(key, value);
        }
    }
    
    /**
     * Synchronized, so concurrent first calls still get the same instance.
     */
    public static synchronized SettingsRecorder getInstance() {
        if (instance == null) {
            instance = new SettingsRecorder();
        }
        return instance;
    }
}
