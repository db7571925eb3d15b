/*
 * Delayed task posted when the panel opens, which only hides the soft keyboard through the device
 * manager.
 */
package com.uc.browser.addon.shortcut;

final class PanelOpenTask
    implements Runnable
{

    PanelOpenTask(AddonShortcutPanel addonshortcutpanel)
    {
        panel = addonshortcutpanel;
    }

    @Override
    public final void run()
    {
        AddonShortcutPanel.mDeviceMgr.hideInputMethod();
    }

    final AddonShortcutPanel panel;
}
