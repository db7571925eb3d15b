/*
 * State shown when an update can be fetched. It shows the action button with the normal selector
 * background, hides the progress area, resets the progress bar to zero and hides the saved-size
 * line. A click hands the update info to the dialog through sendUpdateInfo.
 */
package com.uc.browser.upgrade;

import android.view.View;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

final class UpdateAvailableState
        extends UpgradeState {
    final UpgradeDialog dialog2;

    public UpdateAvailableState(final UpgradeDialog dialog,
            final UpdateInfo info) {
        super(dialog, (byte) 0);
        this.dialog2 = dialog;
        this.info = info;
    }

    @Override
    public final void updateView() {
        ThemeManager.getInstance().getTheme();
        this.dialog2.actionButton.setVisibility(View.VISIBLE);
        this.dialog2.actionButton.setBackgroundDrawable(ThemeResources
                .getDrawable("upgrade_windown_normal_button_selector.xml"));
        this.dialog2.actionButton.setText(ThemeResources.getString(1034));
        this.dialog2.progressContainer.setVisibility(View.INVISIBLE);
        this.dialog2.progressBar.setProgress(0);
        this.dialog2.savedSizeView.setVisibility(View.GONE);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG alone, which also drops any strike-through another state
        // set on the size text.
        this.dialog2.sizeView.getPaint().setFlags(1);
    }

    @Override
    public final void onClick() {
        if (this.info != null) {
            // Overwrites the version on the shared info object before it is sent; with null info
            // the click does nothing.
            this.info.version = "ucmobile";
            UpgradeDialog.sendUpdateInfo(this.dialog2, this.info);
        }
    }
}
