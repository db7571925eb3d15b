/*
 * Fetches the current banner through HomePageBannerInterface and decodes its image from imagePath.
 * It writes the bitmap and the data into the shared one-element arrays that BannerApplyTask later
 * reads. Nothing is written when there is no banner.
 */
package com.uc.browser.homepage;

import android.graphics.Bitmap;

import com.uc.uidl.gen.homepagebanner.HomePageBannerData;
import com.uc.uidl.gen.homepagebanner.HomePageBannerInterface;

final class BannerLoadTask implements Runnable {

    final HomePageBannerController controller;
    final Bitmap[] outBmp;
    final HomePageBannerData[] inData;

    BannerLoadTask(HomePageBannerController controller, Bitmap[] outBmp, HomePageBannerData[] inData) {
        this.controller = controller;
        this.outBmp = outBmp;
        this.inData = inData;
    }

    @Override
    public final void run() {
        HomePageBannerController controller = this.controller;
        Bitmap[] outBmp = this.outBmp;
        HomePageBannerData[] inData = this.inData;

        if (HomePageBannerInterface.hasBanner()) {
            HomePageBannerData bannerData = HomePageBannerInterface.getBanner();
            if (bannerData != null) {
                // The data is published only after a non-null bitmap, so a filled data slot
                // implies a filled bitmap slot.
                outBmp[0] = com.uc.util.BitmapUtil.decodeBitmap(controller.mContext.getResources(), bannerData.imagePath);
                if (outBmp[0] != null) {
                    inData[0] = bannerData;
                }
            }
        }
    }
}
