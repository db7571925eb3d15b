/*
 * Fetches the banner's bitmaps into the shared three-slot array that the view updater later reads:
 * slot 0 is the banner image, slot 1 the icon and slot 2 the extra image.
 */
package com.uc.browser.promotion;

import com.uc.util.assistant.ErrorReporter;
import com.uc.util.text.StringUtils2;
import com.uc.util.hosts.BitmapUtils;

final class BannerImageLoader implements Runnable {
    final String bannerImageUrl;
    final String extraImageUrl;
    final String iconUrl;
    final Object[] imageData;
    final CricketPromotionBanner owner;

    BannerImageLoader(CricketPromotionBanner owner, Object[] imageData, String bannerImageUrl, String iconUrl, String extraImageUrl) {
        this.owner = owner;
        this.imageData = imageData;
        this.bannerImageUrl = bannerImageUrl;
        this.iconUrl = iconUrl;
        this.extraImageUrl = extraImageUrl;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            this.imageData[0] = BitmapUtils.loadBitmap(this.bannerImageUrl);
            this.imageData[1] = BitmapUtils.loadBitmap(this.iconUrl);
            // The extra image is fetched only when no large icon is configured, since only then
            // does the updater show it.
            if (StringUtils2.isEmpty(this.owner.largeIconUrl)) {
                this.imageData[2] = BitmapUtils.loadBitmap(this.extraImageUrl);
            }
        } catch (Throwable t) {
            ErrorReporter.report();
        }
    }
}
