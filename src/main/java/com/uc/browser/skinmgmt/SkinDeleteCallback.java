/*
 * Dialog callback that, on confirmation, tries to apply an imported wallpaper. If that call
 * returns false, it removes the download entry for the same path with the .ucw suffix.
 */
package com.uc.browser.skinmgmt;

import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class SkinDeleteCallback implements OnDialogKeyCodeFilter {
    final String skinPath;
    final String skinName;
    final SkinMgmtWindow owner;

    SkinDeleteCallback(SkinMgmtWindow owner, String skinName, String skinPath) {
        this.owner = owner;
        this.skinName = skinName;
        this.skinPath = skinPath;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog dialog, int buttonId) {
        if (AbstractDialog.closeButtonId == buttonId) {
            if (!owner.applyImportedWallpaper(skinName, skinPath)) {
                owner.removeDownloadEntry(skinPath, ".ucw", true);
            }
        }
        // Returns false for every button, so the key is never reported as consumed.
        return false;
    }
}
