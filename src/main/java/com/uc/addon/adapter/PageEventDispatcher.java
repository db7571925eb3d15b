/*
 * Turns page-start and page-finish notifications into addon events. Each handler builds an event
 * argument and an Intent with action addon.action.PAGE_EVENT, a start or finish category and the
 * page url as data. It then asks AddonManager for the enabled addons matching that intent and
 * dispatches the argument to each one. Events are dropped when AddonManager is unavailable or the
 * url's host is not allowed; an empty url skips the host check. A finish with an error also hands
 * the intent to the AddonRecommender.
 */
package com.uc.addon.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.uc.addon.engine.AddonEntry;
import com.uc.addon.sdk.remote.protocol.PageFinishEventArg;
import com.uc.addon.sdk.remote.protocol.PageStartEventArg;
import com.uc.browser.addon.recommend.AddonRecommender;
import com.uc.browser.addon.recommend.ConfigLoadState;
import com.uc.framework.AddonManager;

import java.util.ArrayList;

public final class PageEventDispatcher implements AddonResultListener {
    /**
     * May be null, in which case the error-page recommendation step is skipped.
     */
    AddonRecommender browserController;

    public PageEventDispatcher(AddonRecommender browserController2) {
        this.browserController = browserController2;
    }

    @Override
    public final void onStatus(int status, String url) {
        AddonManager addonManager = AddonManager.getInstance();
        // A null or empty url passes without a host check; a null url leaves the intent with no
        // data.
        if (addonManager != null && (TextUtils.isEmpty(url) || AddonSignatureVerifier.isHostAllowed(url))) {
            PageStartEventArg psea = new PageStartEventArg();
            psea.status = status;
            psea.url = url;
            Uri data = url == null ? null : Uri.parse(url);
            Intent intent = new Intent("addon.action.PAGE_EVENT");
            intent.addCategory("addon.category.PAGE_START");
            intent.setData(data);
            ArrayList addons = addonManager.getEnabledAddons(intent);
            for (int i = 0; i < addons.size(); i++) {
                ((AddonEntry) addons.get(i)).dispatch("event_page_started", psea, null);
            }
        }
    }

    @Override
    public final void onPayload(PageFinishInfo info) {
        Uri data;
        AddonManager addonManager;
        // A null info, a missing AddonManager or a disallowed host drops the event entirely.
        if (info != null && (addonManager = AddonManager.getInstance()) != null && (TextUtils.isEmpty(info.url) || AddonSignatureVerifier.isHostAllowed(info.url))) {
            data = info.url == null ? null : Uri.parse(info.url);
            PageFinishEventArg pfea = new PageFinishEventArg();
            pfea.statusCode = info.statusCode;
            pfea.windowId = info.windowId;
            pfea.errorCode = info.errorCode;
            pfea.url = info.url;
            pfea.title = info.title;
            Intent intent = new Intent("addon.action.PAGE_EVENT");
            intent.addCategory("addon.category.PAGE_FINISH");
            intent.setData(data);
            // Any errorCode other than "0" counts as an error. For example, "404" triggers the
            // recommender, and so does a null errorCode, because "0".equals(null) is false. A null
            // url or a null controller skips this step.
            if (!"0".equals(info.errorCode) && info.url != null && this.browserController != null) {
                AddonRecommender addonRecommender = this.browserController;
                // The controller is given the finish intent and its earlier recommendation is
                // cleared before ConfigLoadState is posted to it.
                addonRecommender.intent = intent;
                addonRecommender.recommendInfo = null;
                addonRecommender.postState(new ConfigLoadState(addonRecommender, (byte) 0));
            }
            // Addons get the finish event after the recommender step, whether or not that step
            // ran.
            ArrayList addonList = addonManager.getEnabledAddons(intent);
            for (int i = 0; i < addonList.size(); i++) {
                ((AddonEntry) addonList.get(i)).dispatch("event_page_finished", pfea, null);
            }
        }
    }
}
