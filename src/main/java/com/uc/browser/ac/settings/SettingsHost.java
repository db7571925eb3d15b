package com.uc.browser.ac.settings;

import com.uc.framework.MenuPanelCallback;

/**
 * Links the settings panels to their owner. Values are read and written as strings by key, and
 * actions are plain int ids.
 */
public interface SettingsHost extends MenuPanelCallback {

    /**
     * 获取指定key的项的值
     * @param key 指定项的key
     * @return 指定项的值
     */
    String getValue(String key);

    /**
     * 设置指定key的项的值
     * @param key 指定项的key
     * @param value 指定项即将设置的值
     */
    void setValue(String key, String value);

    /**
     * 执行指定的一个行为
     * @param actionID 指定行为
     * @param arg 额外参数
     */
    void performAction(int actionID, Object arg);

}
