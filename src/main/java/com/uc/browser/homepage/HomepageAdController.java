/*
 * Connects the ad banner to the app's messaging. A synchronous message lazily builds the single
 * AdBannerView from SlAd's ad list and returns it, and later messages start, pause, resume or
 * reset its rotation and update its interval. It is the banner's AdBannerListener, so every
 * display asks the dispatcher and the user's ad setting, and clicks become page-open messages.
 * Theme and ad-setting notifications, plus SlAd's callbacks through onNotify, keep the banner
 * current.
 */
package com.uc.browser.homepage;

import android.os.Message;
import android.view.View;

import com.uc.framework.PageOpenRequest;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;

import java.util.ArrayList;

/**
 * 首页广告轮播
 *
 */
public final class HomepageAdController extends ModelListener implements
        AdBannerListener {
	
    private AdBannerView bannerView;
    /**
     * User ad setting, updated from NOTIFY_AD_SETTING_CHANGED; false makes canShowAd refuse every
     * ad.
     */
    private boolean adEnabled = true;

    public HomepageAdController() {
		/* 注册通知 */
		NotificationCenter.getInstance().register(
				this,
				NotificationCenter.NOTIFY_THEME_CHANGED);
		NotificationCenter.getInstance().register(
				this,
				NotificationCenter.NOTIFY_AD_SETTING_CHANGED);/* 广告设置 */

    }

	@Override
	public final Object handleMessageSync(Message msg) {
		// The banner is created once and the same instance is returned on later calls; with no ads
		// it is made invisible and its ads field stays null, so message 1381 will not start it.
		if (msg.what == 1378) {
			if (bannerView == null) {
				bannerView = new AdBannerView(mContext, this);
				SlAd adModel = SlAd.getInstance();
				if (adModel != null) {
					ArrayList ads = (ArrayList) adModel
							.getAdItem();
					if (ads != null && ads.size() > 0) {
						bannerView.backgroundCleared = true;
						bannerView.applyTheme();
						bannerView.ads = ads;
						// Installs a fresh iterator; showNextAd restarts it from ads at each new
						// cycle.
						bannerView.adIterator = ads.iterator();
					} else {
						bannerView.setVisibility(View.INVISIBLE);
					}
				} else {
					bannerView.setVisibility(View.INVISIBLE);
				}
			}
            return bannerView;
        }
        if (msg.what == 1380) {
            if (bannerView != null) {
                long duration = 10000;
                SlAd adModel = SlAd.getInstance();
                // Same 0 to 999 second rule as the banner constructor; out-of-range values fall
                // back to 10000 ms.
                if ((adModel.getSlAdTime() >= 0)
                        && (adModel.getSlAdTime() <= 999)) {
                    duration = adModel.getSlAdTime() * 1000;
                }
                bannerView.setInterval(duration);
            }
        }
        return null;
   }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1381) {
            if ((bannerView != null) && bannerView.ads != null) {
                bannerView.startRotation();
            }
        } else if (msg.what == 1384) {
            if (msg.obj != null) {
                boolean pause = ((Boolean) msg.obj).booleanValue();
                if (bannerView != null) {
                    // Pausing only sets the flag, so the queued task's next showNextAd returns
                    // false and the chain ends. Resuming restarts only if it was paused, so
                    // repeated resumes do not stack chains.
                    if (pause) {
                        bannerView.paused = true;
                    } else if (bannerView.paused) {
                        bannerView.paused = false;
                        bannerView.startRotation();
                    }
                }
            }
       } else if (msg.what == 1382) {
            if (bannerView != null) {
                bannerView.resetRotation();
            }
       }
    }

    @Override
    public final void onNotify(int arg1, int arg2, Object arg3) {
        long duration = 10000;
        // SlAd sends arg1 20: arg2 1 after a successful business result, 2 after sl_ad_time
        // changes.
        if (arg1 == 20) {
        switch (arg2) {
        case 1: {
            MessageDispatcher.sendEmptyMessageDelayed(1377, 0);
            break;
        }
        case 2: {
            String.format("UPDATE_AD_TIME-SlAdTime: %d", SlAd
                            .getInstance().getSlAdTime());
            if (bannerView != null) {
                SlAd adModel = SlAd.getInstance();
                if ((adModel.getSlAdTime() >= 0)
                        && (adModel.getSlAdTime() <= 999)) {
                    duration = adModel.getSlAdTime() * 1000;
                }
                bannerView.setInterval(duration);
            }
        }
        }
        }
    }

    @Override
    public final void openAdUrl(String adUrl) {
        // The URL goes out with open mode 5 as message 1153, handled synchronously by the
        // dispatcher.
        PageOpenRequest pageOpenRequest = new PageOpenRequest();
        pageOpenRequest.url = adUrl;
            pageOpenRequest.openMode = 5;
        Message msg = new Message();
        msg.obj = pageOpenRequest;
        msg.what = 1153;
        mDispatcher.handleMessageSync(msg);
   }

    @Override
    public final void notify(NotifyEvent evt) {
       if (evt.type == NotificationCenter.NOTIFY_THEME_CHANGED) {
           if (bannerView != null) {
                bannerView.applyTheme();
            }
        } else if (evt.type == NotificationCenter.NOTIFY_AD_SETTING_CHANGED) {
            adEnabled = ((Boolean) evt.data).booleanValue();
        }
    }

    @Override
    public final boolean canShowAd() {
        // Both the dispatcher's answer to message 1383, which must be a Boolean, and the user
        // setting must allow ads.
        return (((Boolean) mDispatcher
                .sendSyncEmpty(1383))
                .booleanValue())
                && adEnabled;
    }
}
