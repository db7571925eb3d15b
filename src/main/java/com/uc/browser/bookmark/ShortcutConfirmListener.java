/*
 * Handles button checks for the shortcut edit dialog. When OK is pressed, it reads the title the
 * user typed and passes it to the owning ShortcutDialog, along with the url, icon path and web-app
 * flag captured when the listener was built, so the shortcut is created. An empty title instead
 * shows a toast and is reported back to the dialog.
 */
package com.uc.browser.bookmark;

import android.graphics.Bitmap;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.text.StringUtils2;
import com.uc.widget.EditText;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.DialogLayoutBuilder;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;
import com.uc.widget.toast.ToastManager;

final class ShortcutConfirmListener implements OnDialogKeyCodeFilter {
    final ShortcutDialog dialog;
    final String url;
    final Bitmap bitmap;
    final String iconPath;
    final boolean isWebAppShortCut;
    
    ShortcutConfirmListener(ShortcutDialog shortcutDialog, String url, Bitmap bitmap, String iconPath, boolean isWebAppShortCut) {
        this.dialog = shortcutDialog;
        this.url = url;
        this.bitmap = bitmap;
        this.iconPath = iconPath;
        this.isWebAppShortCut = isWebAppShortCut;
    }

    /**
     * Returns true only for OK with an empty title, after a toast; any other button, or OK with a
     * non-empty title, returns false.
     */
    @Override
    public final boolean onButtonCheck(AbstractDialog dialogView, int buttonId) {
        boolean keepOpen = false;
        if (DialogLayoutBuilder.BUTTON_YES == buttonId) {
            // Uses the shared editTextId, the same field TitleInitListener prefilled, so this
            // reads the user's edited title rather than the bundled one.
            String title = ((EditText)dialogView.findViewById(ShortcutDialog.editTextId)).getText().toString();
            if (StringUtils2.isNotEmpty(title)) {
                // Shortcuts made from the edit dialog always pass needTips as true.
                this.dialog.showConfirmDialog(title, this.url, this.iconPath, this.isWebAppShortCut, true);
            } else {
                ToastManager toast = ToastManager.getInstance();
                
                {ThemeResources res = ThemeManager.getInstance().getTheme();}
                
                toast.show((byte)0, ThemeResources.getString(337), 0);
                // Only this empty-title branch changes the result; the toast explains why nothing
                // was created.
                keepOpen = true;
            }
        }

        return keepOpen;
    }
}
