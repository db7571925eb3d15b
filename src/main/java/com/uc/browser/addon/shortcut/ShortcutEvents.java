package com.uc.browser.addon.shortcut;

/** The changes of the add-on shortcut list that ShortcutCallback hears of. */
final class ShortcutEvents {
    static final int ADDED = 1;
    static final int REMOVED = 2;
    static final int UPDATED = 3;
    static final int ACTIVATED = 4;
    static final int CLEARED = 5;

    private ShortcutEvents() {
    }
}
