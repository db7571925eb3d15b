/*
 * State that shows a waiting message without the spinner. It hides the action button, shows the
 * progress container with the preparing text, and sizes the display by the INCREMENTAL check used
 * in sibling states. It has no click or hide handling, so the base no-ops apply.
 */
package com.uc.browser.upgrade;

import android.view.View;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

final class UpdateWaitingState
        extends UpgradeState {
    final UpgradeDialog dialog5;

    public UpdateWaitingState(final UpgradeDialog dialog,
            final UpdateInfo info) {
        super(dialog, (byte) 0);
        this.dialog5 = dialog;
        this.info = info;
    }

    @Override
    public final void updateView() {
        ThemeManager.getInstance().getTheme();
        this.dialog5.actionButton.setVisibility(View.INVISIBLE);
        this.dialog5.progressContainer.setVisibility(View.VISIBLE);
        // GONE frees the spinner's space in the container. No animation is started here, so
        // nothing needs clearing on hide.
        this.dialog5.loadingView.setVisibility(View.GONE);
        this.dialog5.preparingView.setText(ThemeResources.getString(1031));
        if (this.info.state == UpgradeStatus.INCREMENTAL) {
            this.dialog5.savedSizeView.setVisibility(View.VISIBLE);
            this.dialog5.sizeView.getPaint().setFlags(17);
        } else {
            this.dialog5.savedSizeView.setVisibility(View.GONE);
            this.dialog5.sizeView.getPaint().setFlags(1);
        }
    }
}
