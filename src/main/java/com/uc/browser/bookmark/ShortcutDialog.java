/*
 * Turns a Bundle of shortcut data into a call to ShortcutUtil.createShortcut. With
 * disableConfirmDialog set, it calls showConfirmDialog at once if both title and url are present.
 * Otherwise it opens a text dialog with an icon and an editable title field; TitleInitListener
 * fills the field, ToastLengthFilter caps it at 200 characters, and ShortcutConfirmListener
 * handles the confirmation. showConfirmDialog picks two messages according to the web-app flag and
 * passes everything on.
 */
package com.uc.browser.bookmark;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.ShortcutUtil;
import com.uc.util.hosts.ViewHelper2;
import com.uc.util.text.StringUtils2;
import com.uc.widget.EditText;
import com.uc.widget.dialog.DialogLayoutBuilder;
import com.uc.widget.dialog.TextDialog;
import com.uc.widget.dialog.TitleIconType;

final class ShortcutDialog {
    private Context context;
    static final int editTextId = ViewHelper2.nextId();
    
    public ShortcutDialog(Context context) {
        this.context = context;
    }
    
    public final void showFromBundle(Bundle shortcutData) {
        // A null bundle is ignored. Missing keys fall back to needTips true and isWebAppShortCut
        // false.
        if (shortcutData != null) {
            boolean disableConfirmDialog = shortcutData.getBoolean("disableConfirmDialog");
            boolean needTips = shortcutData.getBoolean("needTips", true);
            if (disableConfirmDialog) {
                String url = shortcutData.getString("url");
                String title = shortcutData.getString("title");
                if (shortcutData.containsKey("iconBmp"))
                    shortcutData.getParcelable("iconBmp");
                String iconPath = shortcutData.getString("iconPath");
                boolean isWebAppShortCut = shortcutData.getBoolean("isWebAppShortCut", false);
                // An empty title or url drops the request silently, with no dialog.
                if (StringUtils2.isNotEmpty(title) && StringUtils2.isNotEmpty(url)) {
                    this.showConfirmDialog(title, url, iconPath, isWebAppShortCut, needTips);
                }
            } else {
                ThemeResources res = ThemeManager.getInstance().getTheme();
                TextDialog dialog = TextDialog.create(this.context, TitleIconType.DEFAULT, ThemeResources.getString(335));
                Bitmap bitmap = null;
                Drawable drawable;
                if (shortcutData.containsKey("iconBmp")) {
                    bitmap = (Bitmap)shortcutData.getParcelable("iconBmp");
                }
                // Icon order: the bitmap under iconBmp, else the drawable at iconPath, else the
                // default image. Only the non-bitmap paths are also set as the theme's icon.
                if (bitmap == null) {
                    if (shortcutData.containsKey("iconPath")) { 
                        drawable = ThemeResources.getDrawable(shortcutData.getString("iconPath"));
                    } else {
                        drawable = ThemeResources.getDrawable("UCMobile/images/def_shortcut.png");
                    }
                    res.setIcon(drawable);
                } else {
                    drawable = new BitmapDrawable(bitmap);
                }
                int editId = ShortcutDialog.editTextId;
                dialog.window.setNeutralButton().setIcon(drawable).setButtonResId(editId);
                // The edit field is found by the same id given to the neutral button, so the
                // select-on-click binding and the length filter apply to that field.
                EditText editText = (EditText)dialog.window.findViewById(ShortcutDialog.editTextId);
                ViewHelper2.bindSelectOnClick(this.context, editText);
                if (editText != null)
                    editText.setFilters(new InputFilter[]{new ToastLengthFilter(this)});
                String title = shortcutData.getString("title");
                String url = shortcutData.getString("url");
                String iconPath = shortcutData.getString("iconPath");
                boolean isWebAppShortCut = shortcutData.getBoolean("isWebAppShortCut", false);
                dialog.setCallback(new TitleInitListener(this, title));
                // Url, bitmap, icon path and web-app flag are captured here for the confirm step.
                dialog.setListener(new ShortcutConfirmListener(this, url, bitmap, iconPath, isWebAppShortCut));
                dialog.centerText();
                dialog.window.highlightViewId = DialogLayoutBuilder.BUTTON_YES;
                dialog.show();
            }
        }
    }
    
    /**
     * Each message is a resource string formatted with the title. Only the first one differs
     * between web-app and ordinary shortcuts, and both go to createShortcut together with
     * needTips.
     */
    final void showConfirmDialog(String title, String url, String iconPath, boolean isWebAppShortCut, boolean needTips) {
        String uuid1;
        String uuid2;
        if (isWebAppShortCut) {
            ThemeManager.getInstance().getTheme();
            uuid1 = String.format(ThemeResources.getString(356), title);
            ThemeManager.getInstance().getTheme();
            uuid2 = String.format(ThemeResources.getString(355), title);
        } else {
            ThemeManager.getInstance().getTheme();
            uuid1 = String.format(ThemeResources.getString(354), title);
            ThemeManager.getInstance().getTheme();
            uuid2 = String.format(ThemeResources.getString(355), title);
        }
        ShortcutUtil.createShortcut(context, title, url, iconPath, isWebAppShortCut, uuid1, uuid2, needTips);
    }

}
