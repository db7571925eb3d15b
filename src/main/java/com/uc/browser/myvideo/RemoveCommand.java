/*
 * Command that asks to remove one video, given by its numeric id, from favourites; it replies
 * "true" once the request is posted and "" for a bad id or argument count.
 */
package com.uc.browser.myvideo;

final class RemoveCommand implements Command {
    final MyVideoHandler handler;

    RemoveCommand(MyVideoHandler myVideoHandler) {
        this.handler = myVideoHandler;
    }

    @Override
    public final String execute(String[] params) {
        if (params.length != 1) {
            return "";
        }
        String str = "";
        try {
            MyVideoHandler.sendFavoriteRequest(Integer.valueOf(params[0]), false);
            return "true";
        } catch (NumberFormatException e) {
            return str;
        }
    }
}
