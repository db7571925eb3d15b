package com.uc.addon.sdk;

import com.uc.addon.sdk.remote.protocol.IValueCallback;
import com.uc.addon.sdk.remote.protocol.JSParam;
import com.uc.addon.sdk.remote.protocol.TabUpdateProperties;

/**
 * The browser's tabs as add-ons may drive them, by tab id. Replies go to the callbacks as
 * bundles of the protocol's callback arguments; a null id means the current tab.
 */
public interface TabController {
    void activateTab(int id);

    void deactivateTab(int id);

    void updateTab(int id, TabUpdateProperties properties);

    void removeTab(int id);

    void muteTab(int id, boolean mute);

    void lockTab(int id, boolean lock);

    void goBack(int id);

    void goForward(int id);

    void createTab(String url, boolean active, IValueCallback callback);

    void getTabProperties(Integer id, IValueCallback callback);

    void executeScript(Integer id, JSParam params);

    void getAllTabs(IValueCallback callback);
}
