/*
 * Runs on the controller's handler and builds the bookmark-tip banner from the controller's info.
 * The title is the item name, optionally followed by styled count text. The icon comes from
 * downloadDrawable, and pressing the button is handled by BookmarkTipCallback. After showing the
 * banner it stores the show time under a fixed key and writes "seconds|3" under the per-item key
 * that the callback later overwrites.
 */
package com.uc.browser.appcenter;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.webwindow.WebWindow;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.banner.BannerBuilder;

final class BookmarkTipShower implements Runnable {
    final BookmarkTipController owner;

    BookmarkTipShower(BookmarkTipController controller) {
        this.owner = controller;
    }

    @Override
    public final void run() {
        AppStoreItemInfo session = this.owner.info;

        // The run does nothing if info was cleared by message 1651 or has no name.
        if (session != null && !TextUtils.isEmpty(session.getName())) {
            WebWindow webWindow = BookmarkTipController.getCurrentWebWindow();
            if (webWindow != null) {
                ThemeManager.getInstance().apply();
                BannerBuilder banner = webWindow.createBanner(BookmarkTipController.tipWindowId);
                String tipText = ThemeResources.getString(1706);
                // The getIcon value is shown as text, and an empty value or "0" gives a plain-name
                // title.
                if (!TextUtils.isEmpty(this.owner.info.getIcon()) && !"0".equals(this.owner.info.getIcon())) {
                    String confirmText = ThemeResources.getString(719);
                    // For example, name "News" and value "12" give "News 12" plus two resource
                    // strings.
                    SpannableString spannableString = new SpannableString(this.owner.info.getName() + " " + this.owner.info.getIcon() + ThemeResources.getString(1707) + confirmText);
                    int length = this.owner.info.getName().length();
                    int countEnd = spannableString.length() - confirmText.length();
                    // The colour span runs from index 4 to just before the confirm text. The size
                    // span runs from 4 to the end, and flag 33 is
                    // Spanned.SPAN_EXCLUSIVE_INCLUSIVE.
                    spannableString.setSpan(new ForegroundColorSpan(ThemeResources.getColor("webappcenter_add_count_textcolor")), length, countEnd, 33);
                    spannableString.setSpan(new RelativeSizeSpan(0.9f), length, spannableString.length(), 33);
                    banner.text = spannableString;
                } else {
                    banner.text = this.owner.info.getName();
                }
                banner.infoText = tipText;
                banner.icon = BookmarkTipController.downloadDrawable(this.owner.info.getSummary(), BookmarkTipController.iconDir);
                banner.positiveText = ThemeResources.getString(719);
                banner.listener = new BookmarkTipCallback(this.owner);
                // The banner is shown with a timeout argument of 10000.
                webWindow.showBanner(banner.build(), 10000);
                StatsModel.addCustomStats(" webappBookmark_3");
                // One seconds value is stored both as the last show time and in the per-item "|3"
                // record.
                long currentTimeMillis = System.currentTimeMillis() / 1000;
                SettingFlags.setLongValue("05655255661787CED18409F94C9E711A", currentTimeMillis);
                StringBuilder sb = new StringBuilder();
                sb.append("5A432B2E8A80732EB3B5BC1BF182D298").append(this.owner.info.getCode());
                SettingFlags.setStringValue(sb.toString(), currentTimeMillis + "|3");
            }
        }
    }
}
