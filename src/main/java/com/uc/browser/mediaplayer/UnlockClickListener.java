package com.uc.browser.mediaplayer;

import android.view.View;

/**
 * The unlock button brings the controllers back, which hides the button and the hint area.
 */
final class UnlockClickListener implements View.OnClickListener {
    final PlayerControllerView controller;

    UnlockClickListener(PlayerControllerView controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        view.setVisibility(View.GONE);
        controller.showControllers();
    }
}
