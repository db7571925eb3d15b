/*
 * Records the custom stats entry first. It then removes the home-screen shortcut named by string
 * resource 2557 with the target ext:ppassistant, using the application context.
 */
package com.uc.browser.externalurl;

import com.MelvaLor.app.AppContext;
import com.MelvaLor.model.StatsModel;
import com.uc.util.hosts.ThemeResources;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ShortcutUtil;

final class PpAssistantRunnable implements Runnable {
    final ExtUrlHandler handler;

    PpAssistantRunnable(ExtUrlHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        StatsModel.addCustomStats("lisk23");
        ThemeManager.getInstance().getTheme();
        ShortcutUtil.removeShortcut(AppContext.context, ThemeResources.getString(2557), "ext:ppassistant");
    }
}
