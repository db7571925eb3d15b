/*
 * On click, hides the SettingWidgetPanel it was built with; INVISIBLE keeps the panel's layout
 * space reserved.
 */
package com.MelvaLor.ScreenshotsGraffiti;

import android.view.View;

final class HidePanelClickListener implements View.OnClickListener {
    final SettingWidgetPanel panel;

    HidePanelClickListener(SettingWidgetPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        this.panel.setVisibility(View.INVISIBLE);
    }
}
