/*
 * Writes settings, and for a fixed set of sensitive keys also keeps an encoded companion setting
 * in step. saveKeyValue picks the companion key, and saveWithEncodedCopy compares, writes and
 * reports whether anything was written. The encoded form comes from
 * SystemHelper.m9Base64UrlEncodeStr.
 */
package com.uc.settings;

import com.MelvaLor.model.SettingModel;
import com.uc.util.text.StringUtils2;
import com.uc.util.system.SystemHelper;

import java.util.HashMap;
import java.util.Map;

public final class SensitiveSettingWriter {
    /**
     * Returns true when something was written. If the value changed, it writes the value and, when
     * encodedKey is given, the encoded copy, or "" for an empty value. If the value is unchanged,
     * it only fills an empty encoded copy from a non-empty value. value must be non-null because
     * equals is called on it.
     */
    public static boolean saveWithEncodedCopy(String key, String value, String encodedKey) {
        String oldValue = SettingModel.getValueByKey(key);
        boolean saved = false;
        if (!value.equals(oldValue)) {
            SettingModel.setValueByKey(key, value);
            if (StringUtils2.isNotEmpty(encodedKey)) {
                if (StringUtils2.isNotEmpty(value)) {
                    SettingModel.setValueByKey(encodedKey, SystemHelper.m9Base64UrlEncodeStr(value));
                } else {
                    SettingModel.setValueByKey(encodedKey, "");
                }
            }
            saved = true;
        } else if (StringUtils2.isEmpty(encodedKey)) {
            saved = false;
        } else {
            oldValue = SettingModel.getValueByKey(encodedKey);
            if (!StringUtils2.isNotEmpty(oldValue) && StringUtils2.isNotEmpty(value)) {
                SettingModel.setValueByKey(encodedKey, SystemHelper.m9Base64UrlEncodeStr(value));
                saved = true;
            }
        }
        
        return saved;
    }
    
    /** Stores a sensitive setting, as saveKeyValue does. */
    public static boolean setValue(String key, String value) {
        return saveKeyValue(key, value);
    }

    /**
     * Rejects an empty key or a null value before any write. Keys not in the map get a null
     * companion key, so only the plain setting is written. For example, "device_id" also updates
     * "UBIMiEnDeviceID".
     */
    public static boolean saveKeyValue(String key, String value) {
        if (StringUtils2.isEmpty(key) || value == null) {
            return false;
        }
        Map<String, String> sensitiveKeyMap = new HashMap<String, String>();
        sensitiveKeyMap.put("UBISn", "UBIEnSn");
        sensitiveKeyMap.put("UBIMiImei", "UBIMiEnImei");
        sensitiveKeyMap.put("UBIMiImsi", "UBIMiEnImsi");
        sensitiveKeyMap.put("device_id", "UBIMiEnDeviceID");
        sensitiveKeyMap.put("UBIUtdId", "UBIEnUtdId");
        sensitiveKeyMap.put("UBIAid", "UBIEnAid");
        
        return SensitiveSettingWriter.saveWithEncodedCopy(key, value, sensitiveKeyMap.get(key));
    }
}
