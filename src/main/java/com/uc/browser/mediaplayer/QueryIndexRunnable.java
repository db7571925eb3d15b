/*
 * Fetches the INDEX_LIST from the controller's playerListener, then posts a VerifyIndexRunnable to
 * the controller's handler. It passes itself, and with it the index given at construction, along
 * with the list.
 */
package com.uc.browser.mediaplayer;

import java.util.List;

final class QueryIndexRunnable
    implements Runnable
{

    final PlayerControllerView controller;
    final int index;

    QueryIndexRunnable(PlayerControllerView controller, int i)
    {
        this.controller = controller;
        index = i;
    }

    @Override
    public final void run()
    {
        List list = (List)controller.playerListener.get2(PlayerKey.INDEX_LIST);
        controller.handler.post(new VerifyIndexRunnable(this, list));
    }
}
