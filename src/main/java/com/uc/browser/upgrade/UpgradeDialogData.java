/*
 * Each text getter reads one field of the wrapped info, swaps in a default when it is empty, and
 * passes the result through UpgradeDialogManager.replaceTextColor, so callers never get null text.
 * The image getter tries the info's URL first and falls back to a theme drawable, using the
 * manager's context for resources. Both fields are set once in the constructor, and the getters
 * share no other state and can be called in any order.
 */
package com.uc.browser.upgrade;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.MelvaLor.model.StatsModel;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.ppassistant.PpAssistantHelper;
import com.uc.addon.adapter.BitmapLoader;
import com.uc.util.resource.ResourceHelper;
import com.uc.util.text.StringUtils2;

/**
 * Adapts UpgradeDialogInfo for the dialogs. It fills empty fields with defaults and applies the
 * colour marker to every text.
 */
final class UpgradeDialogData implements UpgradeInfoSource {
    /**
     * Used only by getImageDrawable, to reach the Context whose Resources wrap the loaded bitmap.
     */
    final UpgradeDialogManager manager;
    /**
     * The getters read this on every call and cache nothing, so later changes to its fields show
     * up on the next call.
     */
    final UpgradeDialogInfo info;

    UpgradeDialogData(UpgradeDialogManager manager, UpgradeDialogInfo info) {
        this.manager = manager;
        this.info = info;
    }

    @Override
    public final String getTitle() {
        String title = null;
        // When all three assistant checks pass, a fixed string replaces the headline and a stat is
        // recorded on every call.
        if (PpAssistantHelper.isIconExtracted() && !PpAssistantHelper.isAssistantInstalled() && PpAssistantHelper.isUpdateUcEnabled()) {
            StatsModel.addCustomStats("lisk17");
            title = ResourceHelper.getString(2432);
        } else {
            title = info.headline;
        }

        String finalTitle;
        // An empty headline falls back to a resource string.
        if (StringUtils2.isEmpty(title)) {
            finalTitle = ResourceHelper.getString(1023);
        } else {
            finalTitle = title;
        }
        return UpgradeDialogManager.replaceTextColor(finalTitle);
    }

    @Override
    public final String getConfirmText() {
        String confirm = info.confirmText;
        String finalConfirm;
        // Confirm, cancel and detail each fall back to their own resource string, unlike summary
        // and footer.
        if (StringUtils2.isEmpty(confirm)) {
            finalConfirm = ResourceHelper.getString(1000);
        } else finalConfirm = confirm;
        return UpgradeDialogManager.replaceTextColor(finalConfirm);
    }

    @Override
    public final String getCancelText() {
        String cancel = info.cancelText;
        String finalCancel;
        if (StringUtils2.isEmpty(cancel)) {
            finalCancel = ResourceHelper.getString(1022);
        } else finalCancel = cancel;
        return UpgradeDialogManager.replaceTextColor(finalCancel);
    }

    @Override
    public final String getSummary() {
        String summary = info.summary;
        String finalSummary;
        if (StringUtils2.isEmpty(summary)) {
            // Summary and footer default to an empty string rather than to a resource.
            finalSummary = "";
        } else finalSummary = summary;
        // An empty summary stays empty after replaceTextColor, because it holds no marker to
        // replace.
        return UpgradeDialogManager.replaceTextColor(finalSummary);
    }

    @Override
    public final String getDetail() {
        String detail = info.detail;
        String finalDetail;
        if (StringUtils2.isEmpty(detail)) {
            finalDetail = ResourceHelper.getString(1024);
        } else finalDetail = detail;
        return UpgradeDialogManager.replaceTextColor(finalDetail);
    }

    @Override
    public final String getFooter() {
        String mFooter = info.footer;
        String finalFooter;
        if (StringUtils2.isEmpty(mFooter)) {
            finalFooter = "";
        } else finalFooter = mFooter;
        return UpgradeDialogManager.replaceTextColor(finalFooter);
    }

    @Override
    public final Drawable getImageDrawable() {
        Drawable drawable = null;
        String imageUrl = info.imageUrl;
        // If no bitmap loads from the URL, the bundled default image is used.
        Bitmap bitmap = BitmapLoader.load(imageUrl);
        if (bitmap != null) {
            // Passing Resources lets BitmapDrawable use the app's screen density instead of the
            // default density.
            Resources resources = manager.context.getResources();
            drawable = new BitmapDrawable(resources, bitmap);
        }
        if (drawable == null) {
            ThemeManager tm = ThemeManager.getInstance();
            // The theme is initialised before the default drawable is looked up, as for the other
            // ThemeResources lookups in this package.
            tm.init();
            drawable = ThemeResources.getDrawable("ucmobile_upgrade_style1_dialog_default_image.png");
        }
        return drawable;
    }

    @Override
    public final int getStyle() {
        // Style is passed through as stored, with no default or colour replacement.
        return info.style;
    }
}
