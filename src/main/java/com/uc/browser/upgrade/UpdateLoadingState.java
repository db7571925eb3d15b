/*
 * State shown while work is in progress. It hides the action button and shows the progress
 * container with the spinning loading view and a preparing text. The size display follows the same
 * INCREMENTAL check as sibling states. The rotation started in updateView runs until onHide clears
 * it, so onHide must be called when this state is left.
 */
package com.uc.browser.upgrade;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

final class UpdateLoadingState
        extends UpgradeState {
    final UpgradeDialog dialog9;

    public UpdateLoadingState(final UpgradeDialog dialog,
            final UpdateInfo info) {
        super(dialog, (byte) 0);
        this.dialog9 = dialog;
        this.info = info;
    }

    @Override
    public final void updateView() {
        ThemeManager.getInstance().getTheme();
        this.dialog9.actionButton.setVisibility(View.INVISIBLE);
        this.dialog9.progressContainer.setVisibility(View.VISIBLE);
        this.dialog9.loadingView.setVisibility(View.VISIBLE);
        this.dialog9.preparingView.setText(ThemeResources.getString(1032));
        // A new Animation is loaded from R.anim.rotate_progress on each updateView call.
        this.dialog9.loadingView.startAnimation(AnimationUtils.loadAnimation
                (this.dialog9.getContext(), R.anim.rotate_progress));
        if (this.info.state == UpgradeStatus.INCREMENTAL) {
            this.dialog9.savedSizeView.setVisibility(View.VISIBLE);
            // 17 is STRIKE_THRU_TEXT_FLAG (16) plus ANTI_ALIAS_FLAG (1), so the full size appears
            // crossed out next to the saved size.
            this.dialog9.sizeView.getPaint().setFlags(17);
        } else {
            this.dialog9.savedSizeView.setVisibility(View.GONE);
            this.dialog9.sizeView.getPaint().setFlags(1);
        }
    }

    @Override
    public final void onHide() {
        this.dialog9.loadingView.clearAnimation();
    }
}
