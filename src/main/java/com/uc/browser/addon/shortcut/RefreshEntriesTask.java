package com.uc.browser.addon.shortcut;

/** Rebuilds the model's hot list (ShortcutModel.getAddons(ALL)) once the stored entries are in. */
final class RefreshEntriesTask implements Runnable {
    final ShortcutModel model;

    RefreshEntriesTask(ShortcutModel model) {
        this.model = model;
    }

    @Override
    public final void run() {
        model.getAddons(AddonListType.ALL);
    }
}
