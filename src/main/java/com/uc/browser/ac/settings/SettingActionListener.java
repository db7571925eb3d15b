/*
 * Callbacks a settings view uses to report completion, item changes, progress and setting values.
 */
package com.uc.browser.ac.settings;

public interface SettingActionListener {
    void onFinish();

    void onItemChanged(SettingItem item);

    void onProgressChanged2(int value);

    void onSettingChanged(String key, int settingValue, int type);
}
