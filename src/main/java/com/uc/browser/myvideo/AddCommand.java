/*
 * Command that asks to add one video, given by its numeric id, to favourites; it replies "true"
 * once the request is posted, or "" for bad input.
 */
package com.uc.browser.myvideo;

import com.uc.browser.mediaplayer.MediaEvent;
import com.uc.browser.mediaplayer.MediaEventLogger;

final class AddCommand implements Command {
    final MyVideoHandler handler;

    AddCommand(MyVideoHandler myVideoHandler) {
        this.handler = myVideoHandler;
    }

    @Override
    public final String execute(String[] params) {
        // Logged on every call, even when the argument count is wrong.
        MediaEventLogger.log(MediaEvent.MY_VIDEO);
        if (params.length != 1) {
            return "";
        }
        String str = "";
        try {
            MyVideoHandler.sendFavoriteRequest(Integer.valueOf(params[0]), true);
            return "true";
        } catch (NumberFormatException e) {
            return str;
        }
    }
}
