package com.uc.browser.addon.mgr;

import android.content.Context;

import com.MelvaLor.internet.org.R;
import com.uc.widget.contextmenu.ContextMenuController;
import com.uc.widget.contextmenu.ContextMenuItem;
import com.uc.widget.contextmenu.ContextMenuListener;

/**
 * The menu of one row of the addon manager. It holds the entry sets for each kind of addon
 * (AddonMenuClickListener picks one) and hands the chosen action to the manager's listener.
 */
final class AddonContextMenu implements ContextMenuListener {
    static final int ACTION_ENABLE = 1;
    static final int ACTION_DISABLE = 2;
    static final int ACTION_UNINSTALL = 3;
    static final int ACTION_INFO = 4;
    static final int ACTION_PERMISSION = 5;

    final ContextMenuController menuPanel;
    final AddonItem item;
    AddonManagerListener listener;

    final AddonMenuEntry[] enabledItems;
    final AddonMenuEntry[] disabledItems;
    /** Safe level 4: enabling comes first, and the menu greys it out. */
    final AddonMenuEntry[] highRiskItems;
    /** Type 3 (plugins) can only be looked at or removed. */
    final AddonMenuEntry[] pluginItems;
    AddonMenuEntry[] currentItems;

    AddonContextMenu(Context context, ContextMenuController menu, AddonItem addonItem) {
        this.menuPanel = menu;
        this.item = addonItem;
        AddonMenuEntry enable = entry(context, R.string.addon_menu_enable, ACTION_ENABLE);
        AddonMenuEntry disable = entry(context, R.string.addon_menu_disable, ACTION_DISABLE);
        AddonMenuEntry uninstall = entry(context, R.string.addon_menu_uninstall, ACTION_UNINSTALL);
        AddonMenuEntry info = entry(context, R.string.addon_menu_info, ACTION_INFO);
        AddonMenuEntry permission = entry(context, R.string.addon_menu_permission, ACTION_PERMISSION);
        enabledItems = new AddonMenuEntry[] { disable, uninstall, info, permission };
        disabledItems = new AddonMenuEntry[] { enable, uninstall, info, permission };
        highRiskItems = new AddonMenuEntry[] { enable, uninstall, info };
        pluginItems = new AddonMenuEntry[] { info, uninstall };
        currentItems = enabledItems;
    }

    private static AddonMenuEntry entry(Context context, int textId, int actionId) {
        return new AddonMenuEntry(context.getString(textId), actionId, null);
    }

    @Override
    public final void onContextMenuShow() {
    }

    @Override
    public final void onContextMenuHide() {
    }

    @Override
    public final void onContextMenuItemClick(ContextMenuItem menuItem, Object tag) {
        if (listener == null || menuItem == null) {
            return;
        }
        switch (menuItem.getItemId()) {
            case ACTION_ENABLE:
                listener.onEnableClicked(item);
                break;
            case ACTION_DISABLE:
                listener.onDisableClicked(item);
                break;
            case ACTION_UNINSTALL:
                listener.onInstallClicked(item);
                break;
            case ACTION_INFO:
                listener.onInfoClicked(item);
                break;
            case ACTION_PERMISSION:
                listener.onPermissionClicked(item);
                break;
            default:
                break;
        }
    }
}
