package com.uc.browser.addon.mgr;

/** One row of an addon's context menu: its text, the action it stands for and its icon (or none). */
final class AddonMenuEntry {
    final String label;
    final int actionId;
    final String iconName;

    AddonMenuEntry(String label, int actionId, String iconName) {
        this.label = label;
        this.actionId = actionId;
        this.iconName = iconName;
    }
}
