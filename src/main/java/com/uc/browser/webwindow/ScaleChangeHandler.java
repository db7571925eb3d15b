/*
 * Listens to its DoubleTapDetector. For web views whose isMobileType is false, it schedules
 * ScaleStatsTask 200 ms after the latest event, removing any pending task first so that a burst of
 * events leads to one check.
 */
package com.uc.browser.webwindow;

import android.content.Context;
import android.view.View;

import com.uc.util.hosts.ActionCallback;
import com.uc.util.gesture.DoubleTapDetector;

public final class ScaleChangeHandler
    implements ActionCallback
{

    U3WebViewOverride webView;
    DoubleTapDetector scaleDetector;
    /**
     * ScaleStatsTask records its stat only when the current scale exceeds this value.
     */
    float lastScale;
    private Runnable scaleCheckTask;
    private Context context;

    public ScaleChangeHandler(Context context1, U3WebViewOverride u3WebViewOverride)
    {
        scaleCheckTask = new ScaleStatsTask(this);
        context = context1;
        webView = u3WebViewOverride;
        scaleDetector = new DoubleTapDetector(context);
        scaleDetector.listener = this;
    }

    @Override
    public final void onAction()
    {
        if(webView != null && !webView.webView.isMobileType())
        {
            ((View)webView.webView).removeCallbacks(scaleCheckTask);
            ((View)webView.webView).postDelayed(scaleCheckTask, 200L);
        }
    }
}
