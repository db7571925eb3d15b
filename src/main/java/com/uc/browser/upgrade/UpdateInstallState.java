/*
 * State that shows the action button, hides the progress area and shows the size text plain, with
 * no saved-size line. On click it passes the info's downloadUrl to UpgradeDialog.postUpgradeEvent,
 * or switches the dialog to ERROR when that URL is null.
 */
package com.uc.browser.upgrade;

import android.view.View;
import com.uc.browser.navigation.model.PluginTaskRegistry;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

final class UpdateInstallState
        extends UpgradeState {
    final UpgradeDialog dialog7;

    public UpdateInstallState(final UpgradeDialog dialog,
            final UpdateInfo info) {
        super(dialog, (byte) 0);
        this.dialog7 = dialog;
        this.info = info;
    }

    @Override
    public final void updateView() {
        ThemeManager.getInstance().getTheme();
        this.dialog7.actionButton.setVisibility(View.VISIBLE);
        this.dialog7.actionButton.setBackgroundDrawable(ThemeResources
                .getDrawable("upgrade_windown_normal_button_selector.xml"));
        this.dialog7.actionButton.setText(ThemeResources.getString(1029));
        this.dialog7.progressContainer.setVisibility(View.INVISIBLE);
        this.dialog7.sizeView.getPaint().setFlags(1);
        this.dialog7.savedSizeView.setVisibility(View.GONE);
    }

    @Override
    public final void onClick() {
        final String linkUrl = this.info.downloadUrl;
        if (linkUrl == null) {
            this.dialog7.setState(UpgradeStatus.ERROR);
        } else {
            UpgradeDialog.postUpgradeEvent(linkUrl);
        }
        // Runs after either branch, so the registry gets the info with true even when the dialog
        // went to ERROR.
        PluginTaskRegistry.getInstance();
        PluginTaskRegistry.update(this.info, true);
    }
}
