/*
 * Command that forwards exactly two arguments to VideoBridge.onError, ignores any other count and
 * always replies "".
 */
package com.uc.browser.myvideo;

import com.uc.browser.mediaplayer.VideoBridge;

final class OnErrorCommand implements Command {
    final MyVideoHandler handler;

    OnErrorCommand(MyVideoHandler myVideoHandler) {
        this.handler = myVideoHandler;
    }

    @Override
    public final String execute(String[] params) {
        if (2 == params.length) {
            VideoBridge.onError(params[0], params[1]);
        }
        return "";
    }
}
