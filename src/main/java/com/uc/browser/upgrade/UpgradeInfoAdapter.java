/*
 * Adapts a navigation item to UpgradeInfoSource, mapping each text getter to one item field and
 * running every result, fallbacks included, through replaceTextColor. Title, confirm and cancel
 * texts fall back to theme strings when the field is empty, while summary, detail and footer fall
 * back to an empty string. The image falls back to a themed default, and the style is read from
 * the item's fileSize.
 */
package com.uc.browser.upgrade;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.uc.browser.navigation.model.NavigationItem;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

final class UpgradeInfoAdapter implements UpgradeInfoSource {
    final NavigationItem mItem;
    final UpgradeDialogManager manager;

    UpgradeInfoAdapter(UpgradeDialogManager dialogManager, NavigationItem navigationItem) {
        this.manager = dialogManager;
        this.mItem = navigationItem;
    }

    @Override
    public final String getTitle() {
        String str = this.mItem.labelText;
        return UpgradeDialogManager.replaceTextColor(com.uc.util.text.StringUtils.isEmpty(str) ? com.uc.util.hosts.ThemeResources.getString(999) : str);
    }

    @Override
    public final String getConfirmText() {
        String str = this.mItem.hintText;
        return UpgradeDialogManager.replaceTextColor(com.uc.util.text.StringUtils.isEmpty(str) ? com.uc.util.hosts.ThemeResources.getString(1000) : str);
    }

    @Override
    public final String getCancelText() {
        String str = this.mItem.detail;
        return UpgradeDialogManager.replaceTextColor(com.uc.util.text.StringUtils.isEmpty(str) ? com.uc.util.hosts.ThemeResources.getString(1001) : str);
    }

    @Override
    public final String getSummary() {
        String str = this.mItem.md5;
        // Unlike the first three getters, an empty md5 yields an empty string, which still passes
        // through replaceTextColor.
        return UpgradeDialogManager.replaceTextColor(com.uc.util.text.StringUtils.isEmpty(str) ? "" : str);
    }

    @Override
    public final String getDetail() {
        String str = this.mItem.sha1;
        return UpgradeDialogManager.replaceTextColor(com.uc.util.text.StringUtils.isEmpty(str) ? "" : str);
    }

    @Override
    public final String getFooter() {
        String str = this.mItem.signature;
        return UpgradeDialogManager.replaceTextColor(com.uc.util.text.StringUtils.isEmpty(str) ? "" : str);
    }

    @Override
    public final Drawable getImageDrawable() {
        // Decoding happens on every call; when decodeBitmap returns null the theme is loaded and
        // the default drawable is returned in place of null.
        Bitmap decodeBitmap = ImageUtils.decodeBitmap(this.mItem.imageData);
        Drawable bitmapDrawable = decodeBitmap != null ? new BitmapDrawable(this.manager.context.getResources(), decodeBitmap) : null;
        if (bitmapDrawable == null) {
            ThemeManager.getInstance().ensureLoaded();
            bitmapDrawable = ThemeResources.getDrawable("ucmobile_upgrade_style1_dialog_default_image.png");
        }
        return bitmapDrawable;
    }

    @Override
    public final int getStyle() {
        // The int fileSize field is returned unchanged as the style value.
        return this.mItem.fileSize;
    }
}
