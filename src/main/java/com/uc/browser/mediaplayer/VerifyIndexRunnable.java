/*
 * Runs on the controller's handler after QueryIndexRunnable fetched the index list, checks whether
 * the queried index appears in it, and logs that result through MediaEventLogger.logSelectResult.
 */
package com.uc.browser.mediaplayer;

import java.util.List;

final class VerifyIndexRunnable
    implements Runnable
{

    final QueryIndexRunnable task;
    final List list;

    VerifyIndexRunnable(QueryIndexRunnable queryindexrunnable, List list)
    {
        task = queryindexrunnable;
        this.list = list;
    }

    @Override
    public final void run()
    {
        boolean flag = false;
        // A negative index or null list gives false. Index 3 with list [1, 3] gives true.
        if(task.index >= 0)
        {
            boolean flag1;
            // Boxing makes contains compare by Integer.equals, so Long or String elements never
            // match.
            if(list != null && list.contains(Integer.valueOf(task.index)))
                flag1 = true;
            else
                flag1 = false;
            flag = flag1;
        }
        MediaEventLogger.logSelectResult(flag);
    }
}
