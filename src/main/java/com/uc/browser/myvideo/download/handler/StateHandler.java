/*
 * One work state's action on a task, chosen by StateDispatcher.
 */
package com.uc.browser.myvideo.download.handler;

import com.uc.browser.myvideo.data.VideoDetail;

public interface StateHandler {
    public void handle(VideoDetail detail);
}
