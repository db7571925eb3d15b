/*
 * Forwards a click on the full-page title bar to its close listener and, only when one is set,
 * records the "lr_038" custom stat.
 */
package com.uc.browser.homepage.navigation;

import android.view.View;

import com.MelvaLor.model.StatsModel;

final class FullPageCloseClickListener implements View.OnClickListener {

    final FullPageTitleView fullPageView;

    FullPageCloseClickListener(FullPageTitleView fullPageTitleView) {
        fullPageView = fullPageTitleView;
    }

    @Override
    public final void onClick(View view) {
        if (fullPageView.closeListener != null) {
            fullPageView.closeListener.onClose();
            StatsModel.addCustomStats("lr_038");
        }
    }
}
