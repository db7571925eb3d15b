/*
 * Applies configuration values pushed by key. applySetting maps the key to a core key through
 * NetworkSwitchConfig and remembers type-1 values. It writes the value into WebSettings by the
 * key's type code, then runs a side effect chosen by the key's id. Side effects either refresh
 * another component or hand the setting to the core through dispatchSetting, which queues values
 * until FeatureSwitch reports the core ready. load replays the remembered values into WebSettings
 * and flushes that queue, so it belongs after the core has started.
 */
package com.MelvaLor.business.rules;

import android.text.TextUtils;

import com.MelvaLor.Network.NetErrorReporter;
import com.MelvaLor.Network.NetTrafficManager;
import com.MelvaLor.Network.config.NetworkFlags;
import com.MelvaLor.business.jni.CoreBusinessBridge;
import com.MelvaLor.business.netconfig.NetworkSwitchConfig;
import com.MelvaLor.business.settings.FeatureSwitch;
import com.MelvaLor.business.traffic.TrafficRecorder;
import com.MelvaLor.utils.MonitorConfig;
import com.MelvaLor.webkit.WebSettings;
import com.MelvaLor.webkit.utils.SystemInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class SettingsManager {
    private static SettingsManager instance = null;
    /**
     * Last value per core key, stored for type 1 only; used to skip repeated values and replayed
     * by load.
     */
    private final HashMap settingValues = new HashMap();
    /**
     * Settings held for the core while it is not ready; a later value for the same key replaces
     * the earlier one.
     */
    private final HashMap pendingSettings = new HashMap();

    private SettingsManager() {
    }

    /**
     * An empty key, a null value or a key without a core key returns false with no effect. Types
     * other than 1 and 2 skip the WebSettings write but still run the side effect, and return
     * false.
     */
    public final synchronized boolean applySetting(int type, String key, String value) {
        boolean result;
        String coreKey = null;
        result = false;
        if (TextUtils.isEmpty(key) || value == null)
            return result;
        coreKey = NetworkSwitchConfig.getCoreKey(key);
        if (TextUtils.isEmpty(coreKey)) {
            return false;
        }
        if (type == 1) {
            String priorValue = (String) settingValues.get(coreKey);
            // An unchanged type-1 value returns false before anything runs, so neither WebSettings
            // nor the side effect sees it twice.
            if (priorValue != null && priorValue.equals(value)) {
                return result;
            }
            // Stored before the write is tried, so a value that fails to parse, such as "abc" for
            // an int key, is still kept and retried by load.
            settingValues.put(coreKey, value);
        }
        switch (type) {
            case 1:
                result = applyTypeOne(coreKey, value);
                break;
            case 2:
                result = applyTypeTwo(coreKey, value);
                break;
            default:
                break;
        }
        // Runs even when the typed write failed and result is false.
        applySideEffect(coreKey, value);
        return result;
    }

    /**
     * Type codes 1 to 5 pick the setter: 1 treats "1" or "true" in any case as true and all else
     * as false, 2 parses an int, 3 stores the string, and 4 and 5 parse a float. A parse failure
     * such as "1.5" for an int key returns false.
     */
    private synchronized boolean applyTypedSetting(String key, String value) {
        int typeCode;
        boolean result;
        typeCode = NetworkSwitchConfig.getCoreKeyType(key);
        result = false;
        if (typeCode <= 0) {
            return result;
        }
        try {
            switch (typeCode) {
                case 1:
                    boolean boolValue = value.equals("1") || value.equalsIgnoreCase("true");
                    WebSettings.getInstance().setBoolValue(key, boolValue);
                    result = true;
                    break;
                case 2:
                    int intValue = Integer.parseInt(value);
                    WebSettings.getInstance().setIntValue(key, intValue);
                    result = true;
                    break;
                case 3:
                    WebSettings.getInstance().setStringValue(key, value);
                    result = true;
                    break;
                case 4:
                    float floatValue = Float.parseFloat(value);
                    WebSettings.getInstance().setFloatValue(key, floatValue);
                    result = true;
                    break;
                case 5:
                    floatValue = Float.parseFloat(value);
                    WebSettings.getInstance().setFloatValue(key, floatValue);
                    result = true;
                    break;
                default:
                    // Unknown type codes are still reported as handled
                    result = true;
                    break;
            }
        } catch (NumberFormatException e) {
        } catch (Exception e) {
        }
        return result;
    }

    private synchronized void applySideEffect(String key, String value) {
        int coreKeyId = NetworkSwitchConfig.getCoreKeyId(key);
        if (coreKeyId <= 0) {
            return;
        }
       // Ids in the first group go to the core through dispatchSetting, the ids listed after it
       // update one component each, and any other id does nothing.
       switch (coreKeyId) {
            case 16:
            case 18:
            case 19:
            case 25:
            case 31:
            case 43:
            case 51:
            case 56:
            case 57:
            case 70:
            case 86:
            case 91:
                dispatchSetting(key, value);
                break;
            case 3:
                NetErrorReporter.getInstance().refreshSwitch();
                break;
            case 17:
                // Reads the value back from WebSettings rather than using value, so it relies on
                // applyTypedSetting having run first; ids 27 and 42 do the same.
                boolean smallMemOpt = WebSettings.getInstance().getBoolValue("u3_smemopt");
                SystemInfo.setSmallMemoryOpt(smallMemOpt);
                break;
                case 27:
                boolean isHttpdnsOn = WebSettings.getInstance().getIntValue("NetworkUCDNS2ControlFlag") != 0;
                NetworkFlags.setFlag(1, Boolean.valueOf(isHttpdnsOn));
                break;
                case 32:
                NetTrafficManager.getInstance().loadStaticSwitch();
                break;
                case 36:
                NetTrafficManager.getInstance().reloadConfig();
                break;
            case 42:
                String reduceValue = WebSettings.getInstance().getStringValue("u3_sreduce_mem");
                SystemInfo.setReduceMemory(reduceValue);
                break;

            case 54:
                // Only the exact string "1" enables the setting; anything else disables it.
                boolean enabled = "1".equals(value);
                MonitorConfig.setEnabled(enabled);
                break;
            case 58:
                TrafficRecorder.getInstance().update(value);
                break;
            case 59:
                boolean smartBoost = "1".equals(value);
                NetworkFlags.setFlag(5, Boolean.valueOf(smartBoost));
                break;
         
        }
    }

    // Settings are queued until the core is ready, then flushed in one go
    public final synchronized void dispatchSetting(String key, String value) {
        // Once ready, queued entries are sent first, in HashMap order, then the current one; a
        // null or empty key only flushes. While not ready, a null value is dropped rather than
        // queued.
        if (FeatureSwitch.isCoreReady()) {
            if (pendingSettings.size() > 0) {
                Iterator it = pendingSettings.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    CoreBusinessBridge.getInstance().sendSetting(2, (String) entry.getKey(), (String) entry.getValue());
                }
                pendingSettings.clear();
            }
            if (!TextUtils.isEmpty(key)) {
                CoreBusinessBridge.getInstance().sendSetting(2, key, value);
            }
        } else if (!TextUtils.isEmpty(key) && value != null) {
            pendingSettings.put(key, value);
        }
    }
    
    /**
     * The core has started: the settings stored so far are applied to it again, and the
     * queued ones are sent.
     */
    public final synchronized void load() {
        Iterator it = settingValues.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // Only type-1 values are stored, so only those are replayed, and their side effects
            // are not run again.
            applyTypedSetting((String) entry.getKey(), (String) entry.getValue());
        }
        // A null key only flushes the queue built up before the core was ready.
        dispatchSetting(null, null);
    }

    /**
     * Type one and type two take the same path: both forward to applyTypedSetting.
     */
    private synchronized boolean applyTypeOne(String key, String value) {
        boolean result;
        result = false;

            result = applyTypedSetting(key, value);
  
      return result;
    }

    private synchronized boolean applyTypeTwo(String key, String value) {
        boolean result;
        result = false;
        
        result = applyTypedSetting(key, value);

        return result;
    }
    
    public static synchronized SettingsManager getInstance() {
        if (instance == null) {
            instance = new SettingsManager();
        }
        return instance;
    }

}
