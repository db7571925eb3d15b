package com.uc.browser.bookmark;

import com.uc.util.hosts.ExtrasHolder;

final class ConfirmActionTask extends ExtrasHolder {
    final String key;
    final StringBuilder log;
    final BookmarkWindow owner;
    final String value;

    ConfirmActionTask(BookmarkWindow bookmarkWindow, StringBuilder log, String key, String value) {
        this.owner = bookmarkWindow;
        this.log = log;
        this.key = key;
        this.value = value;
    }

    /**
     * Used as an action hook. A true "confirm" extra exports to the path in the log text; otherwise the
     * edit dialog opens for key and value. It always returns false.
     */
    @Override
    public final boolean isValid() {
        if (this.extras.getBoolean("confirm")) {
            this.owner.restoreBookmarkFile(this.log.toString());
        } else {
            this.owner.dialogHelper.showEditDialog(this.key, this.value);
        }
        return false;
    }
}
