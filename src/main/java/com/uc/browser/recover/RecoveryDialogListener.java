/*
 * Handles the buttons of the recovery prompt. The positive button closes the prompt and shows a
 * progress dialog. It then copies and imports navigation data, then bookmark data, all on the
 * calling thread, and finally closes the progress dialog with a toast. The negative button only
 * closes the prompt. The controller's dialog and times written here are read later by
 * DelayedDismissTask.
 */
package com.uc.browser.recover;

import android.content.Context;
import android.content.res.Resources;
import android.widget.LinearLayout;

import com.MelvaLor.internet.org.R;
import com.uc.framework.NamedHandler;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.ContentDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;
import com.uc.widget.toast.ToastManager;

final class RecoveryDialogListener implements OnDialogKeyCodeFilter {
    final Context context;
    final RecoveryController controller;

    RecoveryDialogListener(RecoveryController recoveryController, Context context) {
        this.controller = recoveryController;
        this.context = context;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog abstractDialog, int buttonId) {
        if (AbstractDialog.positiveButtonId == buttonId) {
            abstractDialog.dismiss();
            this.controller.startTime = System.currentTimeMillis();
            Resources resources = this.context.getResources();
            int left = (int) resources.getDimension(R.dimen.dialog_content_left_padding);
            int right = (int) resources.getDimension(R.dimen.dialog_content_right_padding);
            int top = (int) resources.getDimension(R.dimen.dialog_big_icon_margin_top);
            // The top and bottom margins both use the big-icon top margin dimension.
            int bottom = (int) resources.getDimension(R.dimen.dialog_big_icon_margin_top);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(left, top, right, bottom);
            this.controller.dialog = ContentDialog.create(this.context);
            ContentDialog progressDialog = this.controller.dialog;
            ThemeManager.getInstance().getResources();
            progressDialog.addMessageRow("checking_upgrade_icon.png", ThemeResources.getString(1740), params);
            this.controller.dialog.window.setOnKeyListener(new BackKeyListener(this.controller));
            this.controller.dialog.show();
            // The content URI of the data provider in this package; the encoded arguments are
            // appended after args=.
            String uriPrefix = "content://" + this.context.getPackageName() + ".ac.main.UCMobileDataProvider/local/?args=";
            // The navigation archive must be copied and unzipped into the recovery folder before
            // the navigation importer reads from that folder, so these two steps must stay in this
            // order.
            RecoveryController.copyFromProvider(this.context, uriPrefix, "/UCMobile/homepage/", this.context.getApplicationInfo().dataDir + "/UCMobile/recovery/naviImport.data", 1);
            ImporterFactory.create("navigation").importData(this.context.getApplicationInfo().dataDir + "/UCMobile/recovery");
            // The bookmark export is saved as bm.aucf, which the bookmark importer reads next;
            // type 2 here versus type 1 above selects the kind of request.
            RecoveryController.copyFromProvider(this.context, uriPrefix, "/UCMobile/userdata/bookmarkexport.ini", this.context.getApplicationInfo().dataDir + "/UCMobile/recovery/bm.aucf", 2);
            ImporterFactory.create("bookmark").importData(this.context.getApplicationInfo().dataDir + "/UCMobile/recovery/bm.aucf");
            this.controller.endTime = System.currentTimeMillis();
            long j = this.controller.endTime - this.controller.startTime;
            // Keep the progress dialog visible for at least five seconds
            if (j > 5000) {
                if (this.controller.dialog != null) {
                    this.controller.dialog.dismiss();
                    ThemeManager.getInstance().getResources();
                    ToastManager.getInstance().show((byte) 0, ThemeResources.getString(1741), 1);
                }
            } else {
                // A new NamedHandler is created for each post.
                new NamedHandler(this.controller.getClass().getName() + "103").postDelayed(new DelayedDismissTask(this.controller), 5000 - j);
            }
        } else if (AbstractDialog.negativeButtonId == buttonId) {
            abstractDialog.dismiss();
        }
        return false;
    }
}
