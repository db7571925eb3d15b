/*
 * Handles the two buttons of RefreshTimerSettingDialog. The close button parses the seconds field;
 * for 5 to 999 it dismisses the dialog and starts a fresh run on the current window by writing the
 * controller's fields directly. Other values show a toast and clear the field, leaving the dialog
 * open. The confirm button resumes a timer paused for tip mode, then dismisses.
 */
package com.uc.widget.panel.refresh;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;
import com.uc.widget.EditText;
import com.MelvaLor.internet.org.R;

import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;

final class SettingDialogButtonListener implements OnDialogKeyCodeFilter {
    final RefreshTimerController controller;
    final RefreshTimerSettingDialog dialog;

    SettingDialogButtonListener(RefreshTimerController refreshTimerController, RefreshTimerSettingDialog refreshTimerSettingDialog) {
        this.controller = refreshTimerController;
        this.dialog = refreshTimerSettingDialog;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog abstractDialog, int buttonId) {
        boolean handled = false;
        if (buttonId == AbstractDialog.closeButtonId) {
            int seconds;
            try {
                if (dialog.contentView != null) {
                    String input = ((EditText) dialog.contentView.findViewById(R.id.et_plugs_refresh_setting_seconds)).getText().toString();
                    // Empty input becomes 0, which the range check then rejects.
                    if (TextUtils.isEmpty(input)) {
                        input = "0";
                    }
                    dialog.seconds = Integer.parseInt(input);
                }
                seconds = dialog.seconds;
            } catch (Exception e) {
                // A parse failure, e.g. "abc" or a number too large for an int, becomes 10000,
                // which is out of range.
                seconds = 10000;
            }
            if (!(seconds < 5 || seconds > 999)) {
                // Values from 5 to 20 are accepted with an extra toast.
                if (seconds <= 20) {
                    ThemeManager.getInstance().getTheme();
                    RefreshTimerController.showToast(ThemeResources.getString(1241));
                }
                dialog.dismiss();
                controller.pageUrl = dialog.pageUrl;
                controller.intervalSeconds = seconds;
                // Needs a non-null current window and homeBarInfo, as checked before the
                // controller opened the dialog.
                controller.targetWindow = controller.getCurrentWindow();
                controller.windowId = controller.targetWindow.homeBarInfo.index;
                controller.acquireWakeLock();
                // Same steps as startTimer, plus a fresh startTime so the 120-minute limit starts
                // now.
                controller.startTime = System.currentTimeMillis();
                RefreshTimerController.state = 0;
                controller.handler.postDelayed(controller.refreshTask, 100);
                controller.notifyStateChanged();
            } else {
                ThemeManager.getInstance().getTheme();
                RefreshTimerController.showToast(ThemeResources.getString(1242));
                if (dialog.contentView != null) {
                    EditText editText = (EditText) dialog.contentView.findViewById(R.id.et_plugs_refresh_setting_seconds);
                    editText.setText("");
                    CharSequence content = editText.getText();
                    // Places the cursor at the end of the now empty text.
                    Selection.setSelection((Spannable) content, content.length());
                }
            }
            handled = true;
        } else if (buttonId == AbstractDialog.confirmButtonId) {
            if (dialog.tipMode) {
                controller.startTimer();
            }
            dialog.dismiss();
        }
        // True only for closeButtonId.
        return handled;
    }
}
