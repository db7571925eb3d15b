/*
 * Applies the result of a banner load to the controller. It stores the loaded data, then either
 * hides the banner view or shows the decoded bitmap and schedules message 1696 for the banner's
 * end time. It reads the same one-element arrays that BannerLoadTask fills, so it only has
 * something to apply after that task has run.
 */
package com.uc.browser.homepage;

import android.graphics.Bitmap;
import android.view.View;

import com.uc.framework.MessageDispatcher;
import com.uc.uidl.gen.homepagebanner.HomePageBannerData;

final class BannerApplyTask implements Runnable {

    final HomePageBannerController controller;
    final HomePageBannerData[] resultData;
    final Bitmap[] resultImg;

    BannerApplyTask(HomePageBannerController controller, HomePageBannerData[] inData,
                    Bitmap[] outBmp) {
        this.controller = controller;
        this.resultData = inData;
        this.resultImg = outBmp;
    }

    @Override
    public final void run() {

        HomePageBannerController controller = this.controller;
        HomePageBannerData[] resultData = this.resultData;
        Bitmap[] resultImg = this.resultImg;

        controller.bannerData = resultData[0];
        // Both slots must be filled. BannerLoadTask leaves the data slot null whenever decoding
        // fails, so a null in either slot hides the view.
        if (controller.bannerData == null || resultImg[0] == null) {
            controller.bannerView.setBannerBitmap(null);
            controller.bannerView.setVisibility(View.GONE);
        } else {
            MessageDispatcher dispatcher = controller.mDispatcher;
            // An expiry message still pending from an earlier banner is dropped here. Otherwise it
            // would close this banner early, because the 1696 handler closes whatever bannerData
            // is current.
            com.uc.framework.MessageDispatcher.handler.removeMessages(1696);
            // The bitmap is set before the visibility because HomePageBannerView.setVisibility
            // turns VISIBLE into GONE while it has no image.
            controller.bannerView.setBannerBitmap(resultImg[0]);
            controller.bannerView.setVisibility(View.VISIBLE);
            //显示时间到后发送过期消息
            long delay = controller.bannerData.endTime * 1000L - System.currentTimeMillis();
            if (delay >= 0) {
                MessageDispatcher dispatcher1 = controller.mDispatcher;
                MessageDispatcher.sendEmptyMessageDelayed(1696, delay);
            }
        }
    }
}
