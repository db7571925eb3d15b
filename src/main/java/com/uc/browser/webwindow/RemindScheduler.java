/*
 * Decides when to raise a reminder for a web window. refresh queues RemindTask on the window's
 * handler 12 s ahead; the task sets pendingCheck and asks shouldRemind. cancelCheck drops the
 * queued task and clears pendingCheck. Each method does nothing, or returns false, while webView
 * is null.
 */
package com.uc.browser.webwindow;

import android.os.Handler;

import com.MelvaLor.model.SettingFlags;
import com.uc.framework.ModelListener;
import com.uc.util.system.SystemUtil;

public final class RemindScheduler extends ModelListener
{

    RemindListener listener;
    WebWindow webView;
    Runnable checkTask;
    boolean pendingCheck;

    public RemindScheduler(WebWindow webwindow, RemindListener remindlistener)
    {
        checkTask = new RemindTask(this);
        webView = webwindow;
        listener = remindlistener;
    }

    public final boolean shouldRemind()
    {
        boolean flag = false;
        if(webView != null)
        {
            int i = SystemUtil.currentTimeSeconds();
            // All values are in seconds. The first stored value must be at least 10800 s (3 h)
            // old, and either the second must be at least 0x15180 s (24 h) old or the third must
            // be below 3. For example, a current time of 20000 and a first value of 5000 give
            // 15000, which passes the first test.
            if(i - SettingFlags.getIntValue("E0129A7FDED8B57CD3569A7901463EEA") >= 10800 && (i - SettingFlags.getIntValue("0D7C42674A6B34D533641B3EFD30E5CB") >= 0x15180 || SettingFlags.getIntValue("F145C94CB4D056F56B53AE3C1D038573") < 3) && pendingCheck)
            {
                flag = webView.isForeground;
                if(flag)
                    flag = true;
            }
        }
        return flag;
    }

    public final void cancelCheck()
    {
        if(webView != null)
        {
            Handler handler = webView.getHandler();
            Runnable runnable = checkTask;
            handler.removeCallbacks(runnable);
            pendingCheck = false;
        }
    }

    /**
     * Starts the wait again: a queued check is dropped and a new one runs 12 s later, as the
     * read-mode reminder does.
     */
    public final void refresh()
    {
        if(webView != null)
        {
            cancelCheck();
            webView.getHandler().postDelayed(checkTask, 12000L);
        }
    }
}
