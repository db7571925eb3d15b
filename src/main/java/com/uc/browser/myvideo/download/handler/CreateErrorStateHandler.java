/*
 * Receives tasks in the createError work state and leaves them unchanged.
 */
package com.uc.browser.myvideo.download.handler;

import com.uc.browser.myvideo.data.VideoDetail;

public final class CreateErrorStateHandler implements StateHandler {

    @Override
    public final void handle(VideoDetail task) {
    }
}
