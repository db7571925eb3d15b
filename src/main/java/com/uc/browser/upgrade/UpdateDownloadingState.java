/*
 * State that shows the action button and hides the progress area. It shows the saved-size line and
 * a struck-through full size only when info.state is INCREMENTAL. A click sends message 1178
 * carrying the info's priority to the dialog, then switches the dialog to DOWNLOADING.
 */
package com.uc.browser.upgrade;

import android.os.Message;
import android.view.View;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

final class UpdateDownloadingState
        extends UpgradeState {
    final UpgradeDialog dialog3;

    public UpdateDownloadingState(final UpgradeDialog dialog,
            final UpdateInfo info) {
        super(dialog, (byte) 0);
        this.dialog3 = dialog;
        this.info = info;
    }

    @Override
    public final void updateView() {
        ThemeManager.getInstance().getTheme();
        this.dialog3.actionButton.setVisibility(View.VISIBLE);
        this.dialog3.actionButton.setBackgroundDrawable(ThemeResources
                .getDrawable("upgrade_windown_normal_button_selector.xml"));
        this.dialog3.actionButton.setText(ThemeResources.getString(1033));
        this.dialog3.progressContainer.setVisibility(View.INVISIBLE);
        // info is dereferenced without a check, so this state needs a non-null info before
        // updateView runs.
        if (this.info.state == UpgradeStatus.INCREMENTAL) {
            this.dialog3.savedSizeView.setVisibility(View.VISIBLE);
            // Strike-through plus anti-alias.
            this.dialog3.sizeView.getPaint().setFlags(17);
        } else {
            this.dialog3.savedSizeView.setVisibility(View.GONE);
            this.dialog3.sizeView.getPaint().setFlags(1);
        }
    }

    @Override
    public final void onClick() {
        // Message.obtain reuses a pooled Message instead of allocating one for each click.
        final Message message = Message.obtain();
        message.what = 1178;
        // priority is an int, so it is boxed into an Integer to fit Message.obj.
        message.obj = this.info.priority;
        this.dialog3.sendMessage(message);
        this.dialog3.setState(UpgradeStatus.DOWNLOADING);
    }
}
