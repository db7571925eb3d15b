/*
 * Listener created by MyVideoHandler.onProgress for a request offered to VideoPlayerManager; it
 * carries that request's PlaySource and the request itself.
 */
package com.uc.browser.myvideo;

import com.uc.browser.mediaplayer.CollectionQueueItem;
import com.uc.browser.mediaplayer.PlayerDataListener;
import com.uc.browser.mediaplayer.PlaySource;
import com.uc.browser.mediaplayer.RelatedVideoType;
import com.uc.browser.mediaplayer.VideoPlayInfo;

final class ResolveCallback implements PlayerDataListener {
    final PlaySource type;
    final MyVideoHandler handler;
    final CollectionQueueItem request;

    ResolveCallback(MyVideoHandler myVideoHandler, PlaySource playSource, CollectionQueueItem collectionQueueItem) {
        this.handler = myVideoHandler;
        this.type = playSource;
        this.request = collectionQueueItem;
    }

    /**
     * The resolved URL, title and page build a new play item, and its streams are requested again
     * using the original request's sourceType.
     */
    @Override
    public final void onDataLoaded(String url, String title, String pageUrl) {
        VideoPlayInfo createPlayItem = VideoUtils.createPlayItem(title, pageUrl, url, null, this.type);
        VideoRequestHelper.getInstance();
        VideoRequestHelper.sendFlvRequest(RelatedVideoType.PLAY, createPlayItem, this.handler, this.request.sourceType);
    }

    /**
     * When loading ends while the handler still holds a pendingRequest, that request's original
     * play info is played instead.
     */
    @Override
    public final void onStateChanged(boolean loading) {
        if (!loading && this.handler.pendingRequest != null) {
            MyVideoHandler.sendVideoMessage(this.handler.pendingRequest.playInfo, this.handler.pendingRequest.type);
        }
    }
}
