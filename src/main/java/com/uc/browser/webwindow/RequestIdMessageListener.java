/*
 * Answers a banner tied to one request id: a positive click on that exact banner sends message
 * 1054 with arg1 set to 2 through the host dispatcher, with no delay.
 */
package com.uc.browser.webwindow;

import android.os.Message;

import com.uc.widget.banner.BannerItem;
import com.uc.widget.banner.BannerListener;
import com.uc.widget.banner.BannerManager;

final class RequestIdMessageListener implements BannerListener {
    final WebWindowHost webWindow;
    final int requestId;

    RequestIdMessageListener(WebWindowHost webwindow, int i) {
        webWindow = webwindow;
        requestId = i;
    }

    @Override
    public final void onBannerButtonClicked(BannerManager bannermanager, int i, int j) {
        if (i == requestId && j == BannerItem.POSITIVE_ID) {
            Message message = Message.obtain();
            message.what = 1054;
            message.arg1 = 2;
            WebWindowHost.mDispatcher.sendDelayed(message, 0L);
        }
        // Removal runs for any button on any banner index, not only the matching one.
        bannermanager.remove(i, false, false);
    }

    @Override
    public final void onBannerDismissed(int i, boolean flag) {
    }
}
