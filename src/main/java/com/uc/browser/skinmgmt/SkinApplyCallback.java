/*
 * Dialog callback that, on confirmation, releases the theme held in args[0] and then queues an
 * import of the skin at skinPath under skinName through SkinMgmtWindow.
 */
package com.uc.browser.skinmgmt;

import com.uc.framework.theme.ThemeInfo;
import com.uc.framework.theme.ThemeManager;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class SkinApplyCallback implements OnDialogKeyCodeFilter {
    final Object[] args;
    final String skinPath;
    final String skinName;
    final SkinMgmtWindow owner;

    SkinApplyCallback(SkinMgmtWindow owner, Object[] args, String skinPath, String skinName) {
        this.owner = owner;
        this.args = args;
        this.skinPath = skinPath;
        this.skinName = skinName;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog dialog, int buttonId) {
        if (AbstractDialog.closeButtonId == buttonId) {
            // args must have at least one element, and that element must be a ThemeInfo or null. A
            // null entry skips the release but still queues the import.
            ThemeInfo oldskin = (ThemeInfo) this.args[0];
            if ((oldskin != null) && (oldskin instanceof ThemeInfo)) {
                ThemeManager.releaseTheme(oldskin);
            }
            SkinMgmtWindow.queueUctImport(skinPath, skinName);
        }
        // Returns false for every button, so the key is never reported as consumed.
        return false;
    }
}
