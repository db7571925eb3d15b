/*
 * Forwards a click to the owning window's callback as onQualityClicked and then records the custom
 * stats key video_dy90; without a callback nothing happens.
 */
package com.uc.browser.myvideo;

import android.view.View;

import com.MelvaLor.model.StatsModel;

final class DefinitionClickListener implements View.OnClickListener {
    final MyVideoHomeWindow owner;

    DefinitionClickListener(MyVideoHomeWindow homeWindow) {
        this.owner = homeWindow;
    }

    @Override
    public final void onClick(View view) {
        if (this.owner.callback != null) {
            this.owner.callback.onQualityClicked();
            StatsModel.addCustomStats("video_dy90");
        }
    }
}
