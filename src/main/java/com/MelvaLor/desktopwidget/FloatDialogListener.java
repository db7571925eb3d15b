/*
 * Handles the banner raised for message 1566. The positive button switches the floating view on
 * and opens the dialog in its already-clicked state; the negative button opens the plain dialog.
 * Both record a stat.
 */
package com.MelvaLor.desktopwidget;

import com.MelvaLor.model.StatsModel;
import com.uc.widget.banner.BannerItem;
import com.uc.widget.banner.BannerListener;
import com.uc.widget.banner.BannerManager;

final class FloatDialogListener implements BannerListener {

    final DesktopFloatController owner;
    final int dialogId;

    FloatDialogListener(DesktopFloatController owner, int dialogId) {
        this.owner = owner;
        this.dialogId = dialogId;
    }

    @Override
    public final void onBannerDismissed(int id, boolean isFromUser) {
        // Only dismissals flagged as coming from the user are counted.
        if (isFromUser) {
            StatsModel.addCustomStats("bl_202");
        }
    }

    @Override
    public final void onBannerButtonClicked(BannerManager manager, int id, int buttonId) {
        // Button events from other banners trigger no action, but the banner is still removed
        // below.
        if (id == dialogId) {
            if (buttonId == BannerItem.POSITIVE_ID) {
                StatsModel.addCustomStats("bl_9");
                owner.toggleFloatView();
                owner.showDialog(true);
            } else if (buttonId == BannerItem.NEGATIVE_ID) {
                owner.showDialog(false);
                StatsModel.addCustomStats("bl_201");
            }
        }
        manager.remove(id, false, false);
    }
}
