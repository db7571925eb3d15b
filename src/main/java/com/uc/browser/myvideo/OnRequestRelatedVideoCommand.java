/*
 * Command that passes exactly two arguments to VideoBridge.requestRelatedVideo, does nothing for
 * any other count and always replies "".
 */
package com.uc.browser.myvideo;

import com.uc.browser.mediaplayer.VideoBridge;

final class OnRequestRelatedVideoCommand implements Command {
    final MyVideoHandler handler;

    OnRequestRelatedVideoCommand(MyVideoHandler myVideoHandler) {
        this.handler = myVideoHandler;
    }

    @Override
    public final String execute(String[] params) {
        if (2 == params.length) {
            VideoBridge.requestRelatedVideo(params[0], params[1]);
        }
        return "";
    }
}
