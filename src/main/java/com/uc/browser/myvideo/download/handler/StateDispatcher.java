/*
 * Picks the handler for a task from the WorkState code stored in its duration field and runs it at
 * once on the calling thread. A new handler instance is created for each call. A code without a
 * branch, such as none (-1), is ignored.
 */
package com.uc.browser.myvideo.download.handler;

import com.uc.browser.myvideo.data.VideoDetail;

public final class StateDispatcher {
    /**
     * Handlers may set duration and call dispatch again, so one call can chain through several
     * states.
     */
    public static void dispatch(VideoDetail detail) {
        StateHandler handler = null;
        if (detail.duration == WorkState.requestingFlv.code) {
            handler = new RequestingFlvStateHandler();
        } else if (detail.duration == WorkState.requestingM3u8.code) {
            handler = new RequestingM3u8StateHandler();
        } else if (detail.duration == WorkState.creating.code) {
            handler = new CreatingStateHandler();
        } else if (detail.duration == WorkState.downloading.code) {
            handler = new DownloadingStateHandler();
        } else if (detail.duration == WorkState.success.code) {
            handler = new SuccessStateHandler();
        } else if (detail.duration == WorkState.requestError.code) {
            handler = new RequestFlvErrorStateHandler();
        } else if (detail.duration == WorkState.createError.code) {
            handler = new CreateErrorStateHandler();
        } else if (detail.duration == WorkState.downloadError.code) {
            handler = new DownloadErrorStateHandler();
        }
        if (handler != null) {
            handler.handle(detail);
        }
    }
}
