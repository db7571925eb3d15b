/*
 * Passes a click on the slow-tips row to the loading view's PlayerControllerView through
 * onSlowTipsClick. MediaLoadingView installs this listener only when it shows the download label.
 */
package com.uc.browser.mediaplayer;

import android.view.View;

/**
 * slow tips的点击监听器
 */
final class SlowTipsClickListener implements View.OnClickListener {
    final MediaLoadingView owner;

    SlowTipsClickListener(MediaLoadingView mediaLoadingView) {
        this.owner = mediaLoadingView;
    }


    @Override
    public final void onClick(View v) {
        owner.controller.onSlowTipsClick();
    }

}
