/*
 * Builds and shows the web host's context menu for a long press in the current web window. The
 * hit-test type picks the items: types 1, 7 and 8 get one item; type 9 first copies the system
 * clipboard into the app's clipboard model and then adds up to six items; other types get none.
 * The menu is tagged with the hit-test info and shown only when it has items, and the long click
 * is always reported as handled.
 */
package com.uc.browser.homepage.navigation;

import android.view.View;

import com.MelvaLor.model.ClipboardModel;
import com.MelvaLor.model.SettingFlags;
import com.uc.browser.webwindow.HitTestInfo;
import com.uc.browser.webwindow.WebViewController;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.contextmenu.ContextMenuAdapter;

final class HomeLongClickListener implements View.OnLongClickListener {
    final HomepageSearchView homePage;

    HomeLongClickListener(HomepageSearchView homepageSearchView) {
        this.homePage = homepageSearchView;
    }

    @Override
    public final boolean onLongClick(View view) {
        WebViewController currentWebWindow = this.homePage.currentWebWindow();
        if (currentWebWindow != null) {
            HitTestInfo hitTestInfo = currentWebWindow.getHitTestInfo();
            if (hitTestInfo != null) {
                int type = hitTestInfo.getType();
                // A zero type skips all menu work, setLoadImages included.
                if (type != 0) {
                    ContextMenuAdapter contextMenuAdapter = this.homePage.webHost.getContextMenu().adapter;
                    // The adapter is shared, so it is cleared to drop the items of an earlier
                    // press.
                    contextMenuAdapter.clear();
                    ThemeManager.getInstance().reset();
                    switch (type) {
                        case 1:
                        case 7:
                        case 8:
                            contextMenuAdapter.addItem(ThemeResources.getString(618), 20002);
                            break;
                        case 9:
                            ClipboardModel.getInstance().addSystemClipboardDataToUcClipboard();
                            // The 20019 item appears only when the clipboard model holds items
                            // after the copy above.
                            if (ClipboardModel.getInstance().getItemCount() > 0) {
                                contextMenuAdapter.addItem(ThemeResources.getString(632), 20019);
                            }
                            if (SettingFlags.getFlag("flag_addon_clipboard_enabled")) {
                                contextMenuAdapter.addItem(ThemeResources.getString(633), 20020);
                            }
                            contextMenuAdapter.addItem(ThemeResources.getString(634), 20021);
                            contextMenuAdapter.addItem(ThemeResources.getString(635), 20081);
                            contextMenuAdapter.addItem(ThemeResources.getString(636), 20022);
                            contextMenuAdapter.addItem(ThemeResources.getString(637), 20023);
                            break;
                    }
                    // Types other than 1, 7, 8 and 9 leave the adapter empty, so no menu is shown.
                    if (contextMenuAdapter.getCount() > 0) {
                        contextMenuAdapter.setTag(hitTestInfo);
                        this.homePage.webHost.getContextMenu().show(this.homePage);
                    }
                    // Runs for every non-zero type, whether or not the menu appeared.
                    currentWebWindow.setLoadImages(true);
                }
            }
        }
        // Returns true even without a window or hit info, so the press is always consumed.
        return true;
    }
}
