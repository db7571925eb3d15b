/*
 * Listens to the bookmark-tip banner and writes its outcome to a setting keyed by a fixed prefix
 * plus the item code, with the value "seconds|code". Code 2 is stored when the banner ends
 * naturally and code 1 when the positive button is pressed. BookmarkTipShower writes code 3 to the
 * same key when it shows the banner. On the positive button, the listener also builds a
 * home-screen shortcut whose icon path points at the file that downloadDrawable cached, then
 * dismisses the banner.
 */
package com.uc.browser.appcenter;

import android.content.Context;
import android.net.Uri;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.StatsModel;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.ShortcutUtil;
import com.uc.widget.banner.BannerItem;
import com.uc.widget.banner.BannerListener;
import com.uc.widget.banner.BannerManager;

final class BookmarkTipCallback implements BannerListener {
    final BookmarkTipController owner;

    BookmarkTipCallback(BookmarkTipController controller) {
        this.owner = controller;
    }

    @Override
    public final void onBannerDismissed(int windowId, boolean isFinishedNaturally) {
        // Only a natural finish is recorded, so other dismissals leave the stored "|3" from
        // showing in place.
        if (isFinishedNaturally) {
            // Milliseconds are divided down to whole seconds, so 12345678 ms is stored as
            // "12345|2".
            long currentTimeMillis = System.currentTimeMillis() / 1000;
            StringBuilder sb = new StringBuilder();
            sb.append("5A432B2E8A80732EB3B5BC1BF182D298").append(this.owner.info.getCode());
            SettingFlags.setStringValue(sb.toString(), currentTimeMillis + "|2");
            StatsModel.addCustomStats(" webappBookmark_1");
        }
    }

    @Override
    public final void onBannerButtonClicked(BannerManager bannerManager, int windowId, int clickId) {
        // Any click id other than the positive one is ignored.
        if (clickId == BannerItem.POSITIVE_ID) {
            long currentTimeMillis = System.currentTimeMillis() / 1000;
            StringBuilder sb = new StringBuilder();
            sb.append("5A432B2E8A80732EB3B5BC1BF182D298").append(this.owner.info.getCode());
            SettingFlags.setStringValue(sb.toString(), currentTimeMillis + "|1");
            // The file name uses the same last-segment and encoding rule as downloadDrawable, so
            // the path names the icon already cached there. For example, ".../b c.png" gives
            // "b%20c.png", which becomes "b20c.png". With no "/" after index 0 the name is empty
            // and the path is just the directory.
            int lastIndexOf = this.owner.info.getSummary().lastIndexOf("/");
            String rawName = lastIndexOf > 0 ? this.owner.info.getSummary().substring(lastIndexOf + 1, this.owner.info.getSummary().length()) : "";
            String fileName = Uri.encode(rawName).replaceAll("%", "");
            ThemeManager.getInstance().apply();
            String shortcutMessage = ThemeResources.getString(354);
            ThemeManager.getInstance().apply();
            String shortcutMessage2 = ThemeResources.getString(355);
            Context context = BookmarkTipController.mContext;
            String name = this.owner.info.getName();
            AppStoreItemInfo item = this.owner.info;
            String url;
            // The shortcut target is the item's body text, and it is null when either the item's
            // session or its body is missing.
            if (item.info != null && item.info.body != null) {
                url = item.info.body.toString();
            } else {
                url = null;
            }
            ShortcutUtil.createShortcut(
                    context,
                    name,
                    url,
                    BookmarkTipController.iconDir + fileName,
                    true,
                    shortcutMessage,
                    shortcutMessage2,
                    true);
            BookmarkTipController.getCurrentWebWindow().dismissBanner(windowId);
            StatsModel.addCustomStats(" webappBookmark_2");
        }
    }
}
