/*
 * Lazily created singleton that can load key-value settings from wa/setting.properties on external
 * storage. getProperty returns null whenever no Properties object was created.
 */
package com.uc.stat.wa;

import android.os.Environment;

import com.uc.util.assistant.ErrorReporter;
import com.uc.util.hosts.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

public final class WaSettings {

    public boolean enabled = false;

    public Properties properties;

    /**
     * Resolved once, when the class is initialized.
     */
    private static final String settingsPath = Environment.getExternalStorageDirectory().getPath() + "/wa/setting.properties";

    private static WaSettings instance;

    private WaSettings() {
        // Field initializers run before this body, so enabled here still holds its initial value.
        if (enabled) {
            properties = new Properties();
            FileInputStream fis = null;
            try {
                File file = new File(settingsPath);
                // A missing file leaves an empty Properties, so getProperty returns null for every
                // key. A load failure is reported and keeps whatever was read before it.
                if (!file.exists()) {
                    return;
                }
                fis = new FileInputStream(file);
                properties.load(fis);
            } catch (Exception e) {
                ErrorReporter.report();
            } finally {
                StreamUtils.closeQuietly(fis);
            }
        }

    }

    public static WaSettings getInstance() {
        // Created on the first call, with no locking.
        if (instance == null) {
            instance = new WaSettings();
        }
        return instance;
    }

    public final String getProperty(String s) {
        if (properties != null) {
            return properties.getProperty(s);
        } else {
            return null;
        }
    }
}
