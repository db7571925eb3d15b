package com.uc.addon.sdk;

/** The browser's side of the add-on SDK, as the main window hands it out (message 1573). */
public interface AddonContext {
    TabController getTabService();
}
