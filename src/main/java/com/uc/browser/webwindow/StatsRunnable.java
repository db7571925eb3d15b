package com.uc.browser.webwindow;

import com.MelvaLor.model.StatsModel;

/**
 * Posted at most once per wrapper, on the first frame that draws the loading indicator.
 */
final class StatsRunnable implements Runnable
{
    final WebViewWrapper2 wrapper;
    
    StatsRunnable(final WebViewWrapper2 wrapper) {
        this.wrapper = wrapper;
    }
    
    @Override
    public final void run() {
        StatsModel.addCustomStats("wee_7");
    }
}
