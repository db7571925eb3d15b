/*
 * Adapts a navigation item to UpgradeContent for the manager's dialogs. Title and summary come
 * from the item's label and hint texts, fall back to theme strings when empty, and both pass
 * through the manager's replaceTextColor.
 */
package com.uc.browser.upgrade;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.uc.browser.navigation.model.NavigationItem;

final class UpgradeIconInfoAdapter implements UpgradeContent {
    final NavigationItem mItem;
    final UpgradeDialogManager manager;

    UpgradeIconInfoAdapter(UpgradeDialogManager dialogManager, NavigationItem navigationItem) {
        this.manager = dialogManager;
        this.mItem = navigationItem;
    }

    @Override
    public final String getTitle() {
        String str = this.mItem.labelText;
        return UpgradeDialogManager.replaceTextColor(com.uc.util.text.StringUtils.isEmpty(str) ? com.uc.util.hosts.ThemeResources.getString(999) : str);
    }

    @Override
    public final String getSummary() {
        String str = this.mItem.hintText;
        return UpgradeDialogManager.replaceTextColor(com.uc.util.text.StringUtils.isEmpty(str) ? com.uc.util.hosts.ThemeResources.getString(1000) : str);
    }

    @Override
    public final Drawable getImage() {
        // The item's image bytes are decoded on each call; when decoding yields null the method
        // returns null rather than a default picture, and a decoded bitmap is wrapped with the
        // manager context's resources.
        Bitmap decodeBitmap = ImageUtils.decodeBitmap(this.mItem.imageData);
        return decodeBitmap != null ? new BitmapDrawable(this.manager.context.getResources(), decodeBitmap) : null;
    }
}
