/*
 * Receives model messages and hands message 1840 to a CricketPromotionBanner that it creates with
 * itself as the window manager; other messages are ignored and synchronous ones go to the base
 * class.
 */
package com.uc.browser.promotion;

import android.os.Message;

import com.uc.framework.ModelListener;

public final class BannerMessageHandler extends ModelListener {
    BannerHandler handler = new CricketPromotionBanner(this);

    @Override // com.uc.framework.ModelListener
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1840:
                this.handler.handleBannerMessage(msg);
                return;
            default:
                return;
        }
    }

    @Override // com.uc.framework.ModelListener
    public final Object handleMessageSync(Message msg) {
        return super.handleMessageSync(msg);
    }
}
