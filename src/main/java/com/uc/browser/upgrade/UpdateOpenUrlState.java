/*
 * State whose action opens the update's download URL. It sets up the button and hides the progress
 * area like the other button states, with the saved-size line and a struck-through size only for
 * INCREMENTAL info. A click passes the dialog and downloadUrl to UpgradeDialog.openDownloadUrl.
 */
package com.uc.browser.upgrade;

import android.view.View;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

final class UpdateOpenUrlState
        extends UpgradeState {
    final UpgradeDialog dialog4;

    public UpdateOpenUrlState(final UpgradeDialog dialog,
            final UpdateInfo info) {
        super(dialog, (byte) 0);
        this.dialog4 = dialog;
        this.info = info;
    }

    @Override
    public final void updateView() {
        ThemeManager.getInstance().getTheme();
        this.dialog4.actionButton.setVisibility(View.VISIBLE);
        this.dialog4.actionButton.setBackgroundDrawable(ThemeResources
                .getDrawable("upgrade_windown_normal_button_selector.xml"));
        this.dialog4.actionButton.setText(ThemeResources.getString(1028));
        this.dialog4.progressContainer.setVisibility(View.INVISIBLE);
        // info is dereferenced without a check here, so this state needs a non-null info.
        if (this.info.state == UpgradeStatus.INCREMENTAL) {
            this.dialog4.savedSizeView.setVisibility(View.VISIBLE);
            this.dialog4.sizeView.getPaint().setFlags(17);
        } else {
            this.dialog4.savedSizeView.setVisibility(View.GONE);
            this.dialog4.sizeView.getPaint().setFlags(1);
        }
    }

    @Override
    public final void onClick() {
        final String downloadUrl = this.info.downloadUrl;
        // A null URL makes the click do nothing, and the state is not changed in either case.
        if (downloadUrl != null) {
            UpgradeDialog.openDownloadUrl(this.dialog4, downloadUrl);
        }
    }
}
