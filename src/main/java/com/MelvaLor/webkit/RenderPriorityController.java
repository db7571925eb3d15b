/*
 * Applies the render priority from WebSettings to the calling thread. attach sets the priority on
 * the current thread and creates a RenderPriorityHandler there. Later, postMessage routes code 1
 * through that handler, so the priority is applied again on that same thread.
 */
package com.MelvaLor.webkit;

import android.os.Handler;
import android.os.Message;
import android.os.Process;

final class RenderPriorityController
{
    private RenderPriorityController(WebSettings s)
    {
        this.settings = s;
    }

    RenderPriorityController(WebSettings s, byte b)
    {
        this(s);
    }

    final synchronized void attach()
    {
        applyRenderPriority();
        this.handler = new RenderPriorityHandler(this);
    }

    final void applyRenderPriority()
    {
        // Locking settings keeps mRenderPriority steady across the comparisons. Android favours
        // lower values, so HIGH (-1) runs ahead of NORMAL (0) and LOW (10) runs behind it; any
        // other value leaves the priority unchanged.
        synchronized (this.settings)
        {
            if (this.settings.mRenderPriority == RenderPriority.NORMAL)
            {
                UCMobileWebKit.getInstance().resetRenderThreadPriority();

                Process.setThreadPriority(0);
            }
            else if (this.settings.mRenderPriority == RenderPriority.HIGH)
            {
                UCMobileWebKit.getInstance().resetRenderThreadPriority();
                Process.setThreadPriority(-1);
            }
            else if (this.settings.mRenderPriority == RenderPriority.LOW)
            {
                UCMobileWebKit.getInstance().resetRenderThreadPriority();

                Process.setThreadPriority(10);
            }
        }
    }

    /**
     * Until attach has run there is no handler, so the message is dropped and false is returned.
     */
    final synchronized boolean postMessage(Message paramMessage)
    {
        boolean bool;
        if (this.handler != null)
        {
            this.handler.sendMessage(paramMessage);
            bool = true;
        }
        else
        {
            bool = false;
        }
        return bool;
    }

    final WebSettings settings;
    private Handler handler;
}
