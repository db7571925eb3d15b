/*
 * Reacts to page URLs reported for a session's remote service. When the URL differs from the
 * stored one, it replaces the thumbnail with a bitmap the loader builds for the new URL (null
 * without a loader) and stores the URL. It then posts the session's entry list to the info's list
 * callback on the main handler and refreshes the loader's extra info.
 */
package com.uc.addon.engine;

import android.graphics.Bitmap;

import com.uc.addon.sdk.ServiceRequest;

/**
 * Listens for page changes from the remote addon service and
 * refreshes the thumbnail when the page URL actually changes.
 */
final class PageChangeListener implements ServiceRequest {
    final AddonSession session;

    PageChangeListener(AddonSession session) {
        this.session = session;
    }

    @Override
    public final void onChanged(String newPageUrl) {
        AddonSession self = session;

        // A repeat of the current URL changes nothing, so no thumbnail is reloaded and no callback
        // is posted.
        if (!newPageUrl.equals(self.pageUrl)) {
            if (self.info != null && self.info.thumbnail != null) {
                self.info.thumbnail = null;
            }

            Bitmap bmp = self.loader != null ? self.loader.loadBitmap(newPageUrl) : null;
            if (self.info != null) {
                self.info.thumbnail = bmp;
            }
            self.pageUrl = newPageUrl;

            if (self.info != null) {
                AddonListCallback cb = self.info.callback;
                if (cb != null) {
                    EngineGlobals.mainHandler.post(
                        new ListDeliveryTask(self, cb));
                }
            }

            if (self.loader != null && self.loader.extraInfo != null) {
                self.loader.extraInfo.refresh();
            }
        }
    }
}
