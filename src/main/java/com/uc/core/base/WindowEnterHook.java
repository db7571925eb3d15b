package com.uc.core.base;

import com.MelvaLor.model.SettingFlags;
import com.uc.uidl.bridge.MessagePackerController;

/**
 * Runs when the skin manager window is entered: its "new" tip on the menu is seen, so the flag is
 * cleared and the menu item's tip hidden (message 1217; 1216 shows it).
 */
public final class WindowEnterHook {
    private WindowEnterHook() {
    }

    public static void run() {
        if (SettingFlags.getFlag(SettingFlags.FLAG_SKIN_MGR_ITEM_OF_MENUPANEL_NEED_SHOW_NEW_TIP)) {
            SettingFlags.setFlag(SettingFlags.FLAG_SKIN_MGR_ITEM_OF_MENUPANEL_NEED_SHOW_NEW_TIP, false);
            MessagePackerController.getInstance().sendMessage(1217);
        }
    }
}
