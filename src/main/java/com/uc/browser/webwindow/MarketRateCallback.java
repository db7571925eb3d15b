/*
 * Rating prompt handler. Yes opens the app's store page through a VIEW intent, records a
 * statistic, dismisses the dialog and returns true. No records another statistic. Every button
 * other than yes returns false.
 */
package com.uc.browser.webwindow;

import android.content.Intent;
import android.net.Uri;

import com.MelvaLor.model.StatsModel;
import com.uc.util.assistant.ErrorReporter;
import com.uc.widget.dialog.AbstractDialog;

final class MarketRateCallback implements com.uc.widget.dialog.OnDialogKeyCodeFilter {
    final WebWindowDialogs owner;

    MarketRateCallback(WebWindowDialogs owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog dialog, int buttonId) {
        boolean handled;
        if (AbstractDialog.BUTTON_YES == buttonId) {
            Uri uri = Uri.parse("market://details?id=com.MelvaLor");
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            // The intent is bound to one store package. If starting it throws, the exception is
            // reported, and the statistic and the dismiss still run.
            intent.setPackage("com.xiaomi.market");

            try {
                this.owner.context.startActivity(intent);
            } catch (Exception e) {
                ErrorReporter.reportError();
            }

            StatsModel.addCustomStats("to_store1");
            dialog.dismiss();
            handled = true;
        } else {
            if (AbstractDialog.BUTTON_NO == buttonId) {
                StatsModel.addCustomStats("to_store2");
            }
            handled = false;
        }

        return handled;
    }
}
