/*
 * Runnable that U3WebViewOverride posts to the web view on the loading indicator's first drawn
 * frame; when run it records the custom stat "wee_7" through StatsModel.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.model.StatsModel;

final class StatsRunnable implements Runnable
{
    final U3WebViewOverride wrapper;
    
    StatsRunnable(final U3WebViewOverride wrapper) {
        this.wrapper = wrapper;
    }
    
    @Override
    public final void run() {
        StatsModel.addCustomStats("wee_7");
    }
}
