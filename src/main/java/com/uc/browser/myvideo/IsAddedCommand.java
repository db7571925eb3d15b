/*
 * Command that answers whether a video id is in favourites, replying "true" or "false".
 */
package com.uc.browser.myvideo;

import com.uc.browser.myvideo.data2.DownloadManager;
import com.uc.util.assistant.ErrorReporter;

final class IsAddedCommand implements Command {
    final MyVideoHandler handler;

    IsAddedCommand(MyVideoHandler myVideoHandler) {
        this.handler = myVideoHandler;
    }

    @Override
    public final String execute(String[] params) {
        // Anything but exactly one argument gives "", while a non-numeric id is reported and gives
        // "false".
        if (params.length != 1) {
            return "";
        }
        try {
            return DownloadManager.getFavouriteManager().isFavourite(Integer.valueOf(params[0]).intValue()) ? "true" : "false";
        } catch (Exception e) {
            ErrorReporter.report();
            return "false";
        }
    }
}
