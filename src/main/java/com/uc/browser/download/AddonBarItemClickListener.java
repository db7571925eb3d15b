/*
 * Handles taps on addon bar items. The tapped view's tag carries the addon name that
 * DownloadAddonBar stored, and the listener looks it up among the addons that answer the
 * download-bar event action. It registers the first matching UI extension receiver and then stops.
 * For names containing one specific provider package, it also reports a stats event and broadcasts
 * an addon-launched notification.
 */
package com.uc.browser.download;

import android.content.Intent;
import android.view.View;

import com.uc.addon.adapter.UiExtensionReceiver;
import com.uc.addon.engine.AddonEntry;
import com.uc.browser.mediaplayer.stats.PlayerStatsReporter;
import com.uc.browser.webwindow.MenuTipManager;
import com.uc.framework.AddonManager;
import com.uc.framework.NotificationCenter;

import java.util.ArrayList;

/**
 * @Class 列表项点击监听器
 */
final class AddonBarItemClickListener implements View.OnClickListener {
    final DownloadAddonBar downloadAddonBar;
    
    AddonBarItemClickListener(final DownloadAddonBar downloadAddonBar) {
        this.downloadAddonBar = downloadAddonBar;
    }
    
    @Override
    public final void onClick(final View view) {
        View view2 = view;
        Object o = view2.getTag();
        // Views without a String tag are ignored; the tag is the addon's package name, set in
        // DownloadAddonBar.populateItems.
        if (o instanceof String) {
            String s2 = (String)o;
            if (s2 != null) {
                final ArrayList addons = AddonManager.getInstance().queryAddons(new Intent("addon.action.DOWNLOAD_BAR_EVENT"));
                if (!addons.isEmpty()) {
                    for (final AddonEntry addonEntry : (ArrayList<AddonEntry>) addons) {
                        // Entries that are not UiExtensionReceiver are skipped even when the name
                        // matches, so the search goes on past them.
                        if (addonEntry != null && addonEntry instanceof UiExtensionReceiver && s2.equals(addonEntry.addonName)) {
                            final UiExtensionReceiver uiExtensionReceiver2 = (UiExtensionReceiver)addonEntry;
                            uiExtensionReceiver2.register();
                            if (s2.contains("com.xunlei.downloadprovider")) {
                                MenuTipManager.getInstance();
                                PlayerStatsReporter.reportXunleiExitEffect(MenuTipManager.hasCloudTipShown(), 1);
                                NotificationCenter.getInstance().send(NotificationCenter.obtain(NotificationCenter.ADDON_LAUNCHED));
                                return;
                            } else {
                                return;
                            }
                        }
                    }
                }
            }
        }
    }
}
