package com.uc.browser.addon.shortcut;

/** Who the shortcut model tells of its changes (ShortcutEvents); the panel's controller. */
interface ShortcutCallback {
}
