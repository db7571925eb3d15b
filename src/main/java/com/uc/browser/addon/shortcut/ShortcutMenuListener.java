package com.uc.browser.addon.shortcut;

/** Hears the shortcut panel's menu. */
interface ShortcutMenuListener {
    void onMenuAction(int action);
}
