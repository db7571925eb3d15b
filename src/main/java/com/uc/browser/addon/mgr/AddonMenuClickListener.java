/*
 * Opens the addon context menu beside a list row when the row's menu button is tapped. It picks a
 * set of menu entries from the item's safety level, enabled state and type, and fills the menu
 * adapter with them. It then places the panel using the row's window position plus the offsets
 * held by the adapter.
 */
package com.uc.browser.addon.mgr;

import android.content.Context;
import android.view.View;

import com.uc.widget.contextmenu.ContextMenuAdapter;
import com.uc.widget.contextmenu.ContextMenuItem;

final class AddonMenuClickListener implements View.OnClickListener {
    final AddonListAdapter adapter;
    final AddonItem item;
    final View anchorView;

    AddonMenuClickListener(AddonListAdapter addonListAdapter, View view, AddonItem addonItem) {
        this.adapter = addonListAdapter;
        this.anchorView = view;
        this.item = addonItem;
    }

    @Override
    public final void onClick(View view) {
        int[] iArr = new int[2];
        Context context = view.getContext();
        this.anchorView.getLocationInWindow(iArr);
        // Example: a row at window x 0 with width 480 and a right offset of 60 gives x 420; y is
        // the row's top plus the top offset.
        iArr[0] = iArr[0] + (this.anchorView.getWidth() - this.adapter.menuRightOffset);
        iArr[1] = iArr[1] + this.adapter.menuTopOffset;
        AddonContextMenu contextMenu = new AddonContextMenu(context, AddonManagerView.getMenuStyle(), this.item);
        contextMenu.listener = this.adapter.callback;
        ContextMenuAdapter contextMenuAdapter = contextMenu.menuPanel.adapter;
        contextMenuAdapter.clear();
        // Safe level 4 picks the high-risk entries, and otherwise the enabled state decides; type
        // 3 then overrides both, so an enabled type 3 item gets the plugin entries.
        if (contextMenu.item.safeLevel == 4) {
            contextMenu.currentItems = contextMenu.highRiskItems;
        } else if (contextMenu.item.enabled) {
            contextMenu.currentItems = contextMenu.enabledItems;
        } else {
            contextMenu.currentItems = contextMenu.disabledItems;
        }
        if (contextMenu.item.type == 3) {
            contextMenu.currentItems = contextMenu.pluginItems;
        }
        for (AddonMenuEntry entry : contextMenu.currentItems) {
            contextMenuAdapter.addItem(entry.label, entry.actionId, entry.iconName);
        }
        // For level 4 the first entry is shown disabled, which needs the chosen entry set to hold
        // at least one item.
        if (contextMenu.item.safeLevel == 4) {
            ((ContextMenuItem) contextMenuAdapter.getItem(0)).setEnabled(false);
        }
        contextMenu.menuPanel.setPosition(iArr[0], iArr[1]);
        contextMenu.menuPanel.show(contextMenu);
    }
}
