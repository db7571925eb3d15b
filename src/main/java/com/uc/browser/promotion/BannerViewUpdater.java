/*
 * Builds and shows the promotion banner once the image loader has filled the shared array. It
 * first re-checks that a title exists, that every requested image arrived, that the current window
 * still matches the stored target and that the display rules still allow it; otherwise it does
 * nothing. It then fills a PromoteBanner's image, title, icon, subtitle and action views, hiding
 * each one whose content is missing, attaches a shared action listener and adds the banner to the
 * current web window. Finally it records a display stat and the current time, which later holds
 * back new banners.
 */
package com.uc.browser.promotion;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.webwindow.WebWindow;
import com.uc.util.system.SystemUtil;
import com.uc.util.text.StringUtils2;
import com.uc.widget.banner.BannerImageFrame;
import com.uc.widget.banner.BannerBuilder;
import com.uc.widget.banner.PromoteBanner;

final class BannerViewUpdater implements Runnable {
    final Object[] imageData;
    final String iconUrl;
    final CricketPromotionBanner owner;
    final String extraImageUrl;

    BannerViewUpdater(CricketPromotionBanner owner, String iconUrl, Object[] imageData, String extraImageUrl) {
        this.owner = owner;
        this.iconUrl = iconUrl;
        this.imageData = imageData;
        this.extraImageUrl = extraImageUrl;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BitmapDrawable extraDrawable = null;
        // A missing image blocks display only when its URL was set: a set icon URL needs slot 1,
        // and without a large icon a set extra image URL needs slot 2. A missing banner image in
        // slot 0 only hides its view.
        if (!StringUtils2.isEmpty(this.owner.title) && (!StringUtils2.isNotEmpty(this.iconUrl) || this.imageData[1] != null)
                && (!StringUtils2.isEmpty(this.owner.largeIconUrl) || !StringUtils2.isNotEmpty(this.extraImageUrl) || this.imageData[2] != null)
                && this.owner.isTargetWindow(this.owner.targetWindowId) && CricketPromotionBanner.shouldShowBanner()) {
            // isTargetWindow has just passed, which needs a non-null window manager whose current
            // window is a WebWindow.
            WebWindow webWindow = (WebWindow) this.owner.windowManager.getCurrentWindow();
            if (webWindow != null) {
                BannerBuilder params = webWindow.createBannerBuilder(CricketPromotionBanner.bannerWindowId);
                PromoteBanner promoteBanner = new PromoteBanner(params.context);
                promoteBanner.bannerId = params.id;
                promoteBanner.clickListener = params.clickListener;
                if (promoteBanner.clickListener != null) {
                    // Icon, action area and close button all share the window's click listener.
                    promoteBanner.descriptionIcon.setOnClickListener(promoteBanner.clickListener);
                    promoteBanner.actionFrame.setOnClickListener(promoteBanner.clickListener);
                    promoteBanner.closeButton.setOnClickListener(promoteBanner.clickListener);
                }
                promoteBanner.bannerId = CricketPromotionBanner.bannerWindowId;
                promoteBanner.closable = true;

                BitmapDrawable bannerDrawable = this.imageData[0] == null ? null : new BitmapDrawable((Bitmap) this.imageData[0]);
                String title = this.owner.title;
                if (bannerDrawable == null) {
                    promoteBanner.iconView.setVisibility(View.GONE);
                } else {
                    // Every drawable created here is themed through resourceHolder.
                    promoteBanner.resourceHolder.applyTheme(bannerDrawable);
                    promoteBanner.iconView.setBackgroundDrawable(bannerDrawable);
                    promoteBanner.iconView.setVisibility(View.VISIBLE);
                }
                promoteBanner.titleView.setText(title);
                if (this.imageData[1] != null) {
                    // Icon sizing runs only when an icon bitmap exists; it picks the large or
                    // small dimensions.
                    this.owner.adjustIconSize(promoteBanner);
                }

                BitmapDrawable iconDrawable = this.imageData[1] == null ? null : new BitmapDrawable((Bitmap) this.imageData[1]);
                // the subtitle is only shown next to a small icon
                String subtitle = !StringUtils2.isEmpty(this.owner.largeIconUrl) ? "" : this.owner.subtitle;
                boolean hasLargeIcon = !StringUtils2.isEmpty(this.owner.largeIconUrl);
                if (iconDrawable == null) {
                    promoteBanner.descriptionIcon.setVisibility(View.GONE);
                } else {
                    promoteBanner.resourceHolder.applyTheme(iconDrawable);
                    BannerImageFrame iconFrame = promoteBanner.descriptionIcon;
                    if (iconFrame.iconView != null) {
                        iconFrame.iconView.setImageDrawable(iconDrawable);
                    }
                    promoteBanner.descriptionIcon.setVisibility(View.VISIBLE);
                }
                if (StringUtils2.isEmpty(subtitle)) {
                    promoteBanner.descriptionView.setVisibility(View.GONE);
                } else {
                    promoteBanner.descriptionView.setText(subtitle);
                    promoteBanner.descriptionView.setVisibility(View.VISIBLE);
                }
                // A disabled view fires no clicks, so the icon only reacts when a large icon is
                // configured.
                promoteBanner.descriptionIcon.setEnabled(hasLargeIcon);

                // The action button and extra image are used only without a large icon; with one,
                // these views are left untouched.
                if (StringUtils2.isEmpty(this.owner.largeIconUrl)) {
                    if (this.imageData[2] != null) {
                        extraDrawable = new BitmapDrawable((Bitmap) this.imageData[2]);
                    }
                    String extraText = this.owner.extraText;
                    if (StringUtils2.isEmpty(extraText)) {
                        promoteBanner.actionLayout.setVisibility(View.GONE);
                    } else {
                        promoteBanner.actionButton.setText(extraText);
                        promoteBanner.actionLayout.setVisibility(View.VISIBLE);
                    }
                    if (extraDrawable != null) {
                        promoteBanner.resourceHolder.applyTheme(extraDrawable);
                        promoteBanner.actionButton.setBackgroundDrawable(extraDrawable);
                    }
                }

                // One listener is created lazily and kept on the owner, so later banners reuse it.
                if (this.owner.actionListener != null) {
                    promoteBanner.listener = this.owner.actionListener;
                } else {
                    this.owner.actionListener = new BannerActionListener(this.owner);
                    promoteBanner.listener = this.owner.actionListener;
                }
                webWindow.addBanner(promoteBanner, -1);
                StatsModel.addCustomStats("lr_103");
                // Stores the show time in seconds; shouldShowBanner refuses new banners until more
                // than 28800 seconds (eight hours) have passed.
                SettingFlags.setIntValue("0D688A1CC3233B8D7528628AE8DE77AD", SystemUtil.getCurrentSeconds());
            }
        }
    }
}
