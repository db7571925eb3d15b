/*
 * Handles the exit dialog's buttons by mode: mode 0 goes on to the history menu, and any other
 * mode starts the host's exit timer. Each of the four button and mode pairs records its own stat
 * code, and every call returns false.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.util.hosts.ShortcutUtil;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class ExitDialogClickListener implements OnDialogKeyCodeFilter {
    final WebWindowHost webWindow;
    final int mode;

    ExitDialogClickListener(WebWindowHost webwindow, int i) {
        webWindow = webwindow;
        mode = i;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog abstractdialog, int i) {
        if (AbstractDialog.BUTTON_CONFIRM == i) {
            // The send-to-desktop setting and shortcut come before the mode branch, so on confirm
            // both modes get them, and on cancel neither does.
            SettingModel.setValueByKey("intl_exit_has_selected_send_to_desktop", "1");
            ShortcutUtil.addShortcut(WebWindowHost.mContext);
            if (mode == 0) {
                StatsModel.addCustomStats("lyn_8");
                WebWindowHost.onHistoryMenuClicked();
            } else {
                StatsModel.addCustomStats("lyn_6");
                webWindow.startExitTimer();
            }
        } else if (AbstractDialog.BUTTON_CANCEL == i) {
            if (mode == 0) {
                StatsModel.addCustomStats("lyn_7");
                WebWindowHost.onHistoryMenuClicked();
            } else {
                StatsModel.addCustomStats("lyn_5");
                webWindow.startExitTimer();
            }
        }
        return false;
    }
}
