/*
 * State with the save-style button. Unlike the other button states it always crosses out the full
 * size and shows the saved-size line, without checking info.state. A click calls sendUpdateInfo
 * and moves to DOWNLOADING, or moves to ERROR when info is null. A registry update follows in both
 * cases.
 */
package com.uc.browser.upgrade;

import android.view.View;
import com.uc.browser.navigation.model.PluginTaskRegistry;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

final class UpdateSaveState
        extends UpgradeState {
    final UpgradeDialog dialog6;

    public UpdateSaveState(final UpgradeDialog dialog, final UpdateInfo info) {
        super(dialog, (byte) 0);
        this.dialog6 = dialog;
        this.info = info;
    }

    @Override
    public final void updateView() {
        ThemeManager.getInstance().getTheme();
        this.dialog6.actionButton.setVisibility(View.VISIBLE);
        this.dialog6.actionButton.setBackgroundDrawable(ThemeResources
                .getDrawable("upgrade_windown_save_button_selector.xml"));
        this.dialog6.actionButton.setText(ThemeResources.getString(1035));
        this.dialog6.progressContainer.setVisibility(View.INVISIBLE);
        // 17 is strike-through (16) plus anti-alias (1), set here unconditionally.
        this.dialog6.sizeView.getPaint().setFlags(17);
        this.dialog6.savedSizeView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onClick() {
        if (this.info == null) {
            this.dialog6.setState(UpgradeStatus.ERROR);
        } else {
            UpgradeDialog.sendUpdateInfo(this.dialog6, this.info);
            this.dialog6.setState(UpgradeStatus.DOWNLOADING);
        }
        // Runs after either branch, so the registry also sees the info when the state went to
        // ERROR.
        PluginTaskRegistry.getInstance();
        PluginTaskRegistry.update(this.info, true);
    }
}
