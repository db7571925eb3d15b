package com.uc.addon.sdk.builtin;

import com.uc.addon.sdk.TabController;
import com.uc.uidl.bridge.MessagePackerController;

/** The browser as a built-in add-on sees it: where it sends its messages and finds the tabs. */
public interface AddonHost {
    MessagePackerController getController();

    MessagePackerController getMessageSender();

    TabController getTabService();
}
