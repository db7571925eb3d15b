/*
 * History tab page that is both a history container and a toolbar item. It routes row clicks,
 * edit-state changes and toolbar presses to the HistoryCallback given at construction. setMenuInfo
 * adds a single toolbar entry, id 10033. onItemClick also answers ids 30004 and 30005, which this
 * class does not add.
 */
package com.uc.browser.history;

import android.content.Context;
import android.view.View;

import com.MelvaLor.model.StatsModel;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.widget.toolbar.ToolbarItem;
import com.uc.widget.toolbar.ToolbarItems;

public final class HistoryTabView extends HistoryContainerView implements com.uc.framework.ToolbarItem {
    private HistoryCallback callback;
    ToolbarItem toolbarItem;

    public HistoryTabView(Context context, HistoryCallback historyCallback, boolean hideBookmarkStar) {
        super(context, hideBookmarkStar);
        this.callback = historyCallback;
    }

    @Override
    public final void onClick(HistoryItemView historyItemView) {
        // Row clicks go straight to the callback, whereas the base class's onClick does nothing.
        this.callback.onItemClick(historyItemView);
    }

    @Override
    public final String getTitle() {
        ThemeManager.getInstance().getResources();
        return ThemeResources.getString(315);
    }

    @Override
    public final void setMenuInfo(ToolbarItems toolbarItems) {
        Context context = getContext();
        ThemeManager.getInstance().getResources();
        String string = ThemeResources.getString(319);
        this.toolbarItem = new ToolbarItem(context, 10033, null, string);
        toolbarItems.addItem(this.toolbarItem);
    }

    @Override
    public final void show() {
    }

    @Override
    public final void refresh() {
        super.refresh();
    }

    @Override
    public final void setState(byte state) {
        // State 1 starts editing through the callback, state 0 only records a stats event, and
        // other values are ignored.
        if (state == (byte) 1) {
            this.callback.onEditStart();
        }
        if (state == (byte) 0) {
            StatsModel.addCustomStats("wee_26");
        }
    }

    @Override
    public final void onItemLongClick(ToolbarItem toolbarItem) {
    }

    @Override
    public final void onItemClick(ToolbarItem toolbarItem) {
        switch (toolbarItem.itemId) {
            case 10033:
                StatsModel.addCustomStats("bmk_his_06");
                this.callback.onToolbarAction();
                return;
            case 30004:
                this.callback.onSearch();
                return;
            case 30005:
                // Id 30005 exits through the window callback with true; unknown ids reach the
                // default case and do nothing.
                this.callback.onWindowExitEvent(true);
                return;
            default:
                return;
        }
    }

    @Override
    public final View getView() {
        return this;
    }
}
