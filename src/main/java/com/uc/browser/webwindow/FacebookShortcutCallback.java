/*
 * On yes, if the current page's host contains facebook.com, it creates a home-screen shortcut to
 * that host with a themed title and message, and clears the setting that asks for this guide. Yes
 * then dismisses the dialog and records a statistic, whether or not a shortcut was made. No only
 * records another statistic. Every button returns false.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.MelvaLor.shellnetwork.URLUtil;
import com.uc.framework.resources.ResourceManager;
import com.uc.framework.theme.Theme;
import com.uc.util.hosts.ShortcutUtil;
import com.uc.widget.dialog.AbstractDialog;

final class FacebookShortcutCallback implements com.uc.widget.dialog.OnDialogKeyCodeFilter {
    final WebWindowDialogs owner;

    FacebookShortcutCallback(WebWindowDialogs owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onButtonCheck(AbstractDialog dialog, int buttonId) {
        if (AbstractDialog.BUTTON_YES == buttonId) {
            WebWindowHost.getCurrentWebWindow().getCurrentUrl();
            // Assumes a current web window with a url exists when yes is pressed.
            String hostFromUrl = URLUtil.getHostFromUrl(WebWindowHost.getCurrentWebWindow().getCurrentUrl());
            if (hostFromUrl.contains("facebook.com")) {
                ResourceManager.getInstance().getTheme();
                // The site name fills the placeholder of theme string 356; the message is built
                // the same way from string 355.
                String title = String.format(Theme.getString(356), "Facebook");
                ResourceManager.getInstance().getTheme();
                String message = String.format(Theme.getString(355), "Facebook");
                ShortcutUtil.createShortcut(this.owner.context, "Facebook", hostFromUrl, R.drawable.facebook_shortcut, title, message);
                SettingModel.setBooleanValueByKey("flag_need_guide_add_facebook_to_homescreen", false);
            }

            dialog.dismiss();
            StatsModel.addCustomStats("lyn_10");
        } else if (AbstractDialog.BUTTON_NO == buttonId) {
            StatsModel.addCustomStats("lyn_9");
        }

        return false;
    }
}
