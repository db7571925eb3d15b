/*
 * Builds a menu panel with four fixed items and adjusts tab and tool-layer handling on top of
 * MenuPanel. The constructor fills one MenuInfo: for each item it reloads the theme, reads the
 * title from ThemeResources, builds a MenuItem with an action id, icon name and the shared patch
 * drawable, centers the title and passes the item to setItemView with 0. setMenuInfo runs only
 * after all four items are added. notify lets the superclass handle every event first, and
 * showToolLayer moves to the first tab before the superclass shows the layer.
 */
package com.uc.framework;

import android.content.Context;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.panel.menupanel.MenuInfo;
import com.uc.widget.panel.menupanel.MenuItem;
import com.uc.widget.panel.menupanel.MenuPanel;

/**
 * A deprecated menu panel with bookmark actions.
 */
@Deprecated
public final class BookmarkMenuPanel extends MenuPanel {
    public BookmarkMenuPanel(Context context) {
        super(context);

        Context context2 = getContext();
        MenuInfo menuInfo = new MenuInfo(context2, (byte) 0);
        Context context3 = mContext;
        ThemeManager.getInstance().reload();
        String str = ThemeResources.getString(189);
        MenuItem item = new MenuItem(context3, 10039, "menu_addtobookmark", "panel_bookmark_patchdrawable.xml", str, true);
        item.iconName = "menu_addtobookmark";
        item.centerTitleTop();
        // All four items go through this same setItemView call with 0 as the second argument; only
        // the order of the calls differs between them.
        menuInfo.setItemView(item, 0);
        Context context4 = mContext;
        ThemeManager.getInstance().reload();
        String str2 = ThemeResources.getString(191);
        MenuItem item2 = new MenuItem(context4, 10036, "menu_sendtonavi", "panel_bookmark_patchdrawable.xml", str2, true);
        item2.iconName = "menu_sendtonavi";
        item2.centerTitleTop();
        menuInfo.setItemView(item2, 0);
        Context context5 = mContext;
        ThemeManager.getInstance().reload();
        String str3 = ThemeResources.getString(192);
        MenuItem item3 = new MenuItem(context5, 10037, "menu_sendtodesktop", "panel_bookmark_patchdrawable.xml", str3, true);
        item3.iconName = "menu_sendtodesktop";
        item3.centerTitleTop();
        menuInfo.setItemView(item3, 0);
        Context context6 = mContext;
        ThemeManager.getInstance().reload();
        String str4 = ThemeResources.getString(194);
        MenuItem item4 = new MenuItem(context6, 10040, "menu_refresh", "panel_bookmark_patchdrawable.xml", str4, true);
        item4.iconName = "menu_refresh";
        item4.centerTitleTop();
        menuInfo.setItemView(item4, 0);
        // Called once, after the last item is added, so the panel receives the complete MenuInfo.
        setMenuInfo(menuInfo);
    }

    @Override
    public final void notify(NotifyEvent notifyEvent) {
        super.notify(notifyEvent);
        // The superclass handles the event first. Only NOTIFY_ID_1 then triggers
        // hideToolLayer(false).
        if (notifyEvent.type == NotificationCenter.NOTIFY_ID_1) {
            hideToolLayer(false);
        }
    }

    @Override
    public final void showToolLayer(boolean z) {
        // Tab 0 is selected only when the tab list is non-empty, so an empty panel is never asked
        // for an index it lacks.
        if (tabWidget.tabs.size() != 0) {
            selectTab(0, false);
        }
        super.showToolLayer(z);
    }
}
