/*
 * Handles the addon update dialog's buttons: the close button opens the app's store listing, and
 * the confirm button records a stats event.
 */
package com.uc.browser.addon.mgr;

import android.content.Intent;
import android.net.Uri;

import com.MelvaLor.model.StatsModel;
import com.uc.util.assistant.ErrorReporter;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class AddonUpdateDialogListener implements OnDialogKeyCodeFilter {
    final AddonManagerWindow window;

    AddonUpdateDialogListener(AddonManagerWindow addonManagerWindow) {
        this.window = addonManagerWindow;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog abstractDialog, int i) {
        if (i == AbstractDialog.closeButtonId) {
            try {
                // If no activity can handle the market URI, the exception is reported and the same
                // listing opens as a web page in the manager window instead.
                Uri parse = Uri.parse("market://details?id=com.MelvaLor.intl&referrer=utm_source%3Daddonupdate%26utm_medium%3Daddon%26utm_campaign%3Dupdate");
                AddonManagerWindow.mContext.startActivity(new Intent("android.intent.action.VIEW", parse));
            } catch (Exception e) {
                ErrorReporter.report();
                this.window.openUrl("https://play.google.com/store/apps/details?id=com.MelvaLor.intl");
            }
        } else if (i == AbstractDialog.confirmButtonId) {
            StatsModel.addCustomStats("adn_vrf1");
        }
        // Returns false for every button, including ones not handled above.
        return false;
    }
}
