package com.uc.browser.mediaplayer;

import com.uc.util.text.StringUtils2;

import java.util.HashMap;
import java.util.List;

/**
 * Receives the resolved urls of the related video RelatedVideoPreloader asked for, and starts
 * preloading the first of them under the page url, unless another page was asked for meanwhile.
 */
final class DefaultPlayerCallback implements PlayerInfoListener {
    @Override
    public final void onProgress(CollectionQueueItem item, int progress) {
    }

    @Override
    public final void onInfoUpdated(CollectionQueueItem item, HashMap info) {
        List urls = info == null ? null : (List) info.get("url");
        if (item != null && urls != null && !urls.isEmpty() && RelatedVideoPreloader.preloadPending
                && StringUtils2.isEqual(item.pageUrl, RelatedVideoPreloader.preloadUrl)) {
            RelatedVideoPreloader.addPreload(item.pageUrl, (String) urls.get(0));
        }
    }
}
