/*
 * Dialog button filter that always ends the app, after an optional hand-off. On the close button,
 * a non-empty url is opened with an ACTION_VIEW intent from the manager's context, and a failure
 * to start it is reported rather than thrown. For every button the crash flags are then reset and
 * the app's own process is killed; return false comes after the kill.
 */
package com.uc.browser.upgrade;

import android.content.Intent;
import android.net.Uri;

import com.MelvaLor.model.StatsModel;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.text.StringUtils2;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class UpgradeOpenUrlClickListener implements OnDialogKeyCodeFilter {
    final UpgradeDialogManager manager;
    final String url;

    UpgradeOpenUrlClickListener(UpgradeDialogManager manager, String url) {
        this.manager = manager;
        this.url = url;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog abstractDialog, int buttonId) {
        if (buttonId == AbstractDialog.closeButtonId) {
            if (StringUtils2.isNotEmpty(url)) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                try {
                    manager.context.startActivity(intent);
                } catch (Exception e) {
                    ErrorReporter.report();
                }
            }
        }

        StatsModel.resetCrashFlags();
        android.os.Process.killProcess(android.os.Process.myPid());
        return false;
    }
}
