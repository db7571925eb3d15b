/*
 * State offering another attempt. It shows the button, hides the progress area and shows the size
 * plain with no saved-size line. A click resends the info through sendUpdateInfo and moves the
 * dialog to DOWNLOADING; with no info it moves to ERROR instead.
 */
package com.uc.browser.upgrade;

import android.view.View;
import com.uc.browser.navigation.model.PluginTaskRegistry;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

final class UpdateRetryState extends UpgradeState {
  final UpgradeDialog dialog8;

  public UpdateRetryState(final UpgradeDialog dialog, final UpdateInfo info) {
    super(dialog, (byte) 0);
    this.dialog8 = dialog;
    this.info = info;
  }

  @Override
  public final void updateView() {
    ThemeManager.getInstance().getTheme();
    this.dialog8.actionButton.setVisibility(View.VISIBLE);
    this.dialog8.actionButton.setBackgroundDrawable(ThemeResources
        .getDrawable("upgrade_windown_normal_button_selector.xml"));
    this.dialog8.actionButton.setText(ThemeResources.getString(1030));
    this.dialog8.progressContainer.setVisibility(View.INVISIBLE);
    this.dialog8.sizeView.getPaint().setFlags(1);
    this.dialog8.savedSizeView.setVisibility(View.GONE);
  }

  @Override
  public final void onClick() {
    if (this.info == null) {
      this.dialog8.setState(UpgradeStatus.ERROR);
    } else {
      UpgradeDialog.sendUpdateInfo(this.dialog8, this.info);
      this.dialog8.setState(UpgradeStatus.DOWNLOADING);
    }
    // Runs after both branches, so the registry is updated even when the dialog went to ERROR.
    PluginTaskRegistry.getInstance();
    PluginTaskRegistry.update(this.info, true);
  }
}
