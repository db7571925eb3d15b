package com.uc.browser.mediaplayer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A tap on the overlay around the quality menu closes the menu without switching quality.
 */
final class QualityMenuDismissListener implements View.OnClickListener {
    final PlayerControllerView controller;
    final LinearLayout menu;

    QualityMenuDismissListener(PlayerControllerView controller, LinearLayout menu) {
        this.controller = controller;
        this.menu = menu;
    }

    @Override
    public final void onClick(View overlay) {
        ViewGroup parent = (ViewGroup) overlay.getParent();
        if (parent != null) {
            parent.removeView(overlay);
            PlayerControllerView.onQualityMenuDismissed(controller);
        }
    }
}
