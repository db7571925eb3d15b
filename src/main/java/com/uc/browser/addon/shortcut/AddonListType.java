package com.uc.browser.addon.shortcut;

/** Which add-ons ShortcutModel.getAddons returns. */
final class AddonListType {
    /** The enabled add-ons and the installed ones shown beside them. */
    static final int ALL = 0;
    static final int ENABLED = 1;
    /** The installed add-ons the last ALL call added. */
    static final int HOT = 2;

    private AddonListType() {
    }
}
