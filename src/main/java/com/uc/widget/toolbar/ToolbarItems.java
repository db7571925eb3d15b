/*
 * Ordered collection of toolbar items that ToolbarView renders. Adding or clearing items sets a
 * dirty flag. ToolbarView.setItems reads that flag to decide whether to rebuild its children, then
 * clears it. The click and long-click listeners stored here are applied to each item when it is
 * added and reapplied to all items when a listener is replaced.
 */
package com.uc.widget.toolbar;

import android.view.View;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ToolbarItems {
    protected List items = new ArrayList();
    protected boolean dirty = false;
    protected View.OnClickListener clickListener;
    protected View.OnLongClickListener longClickListener;

    /**
     * Null items are ignored, while addItemUnchecked skips that check. Duplicates are not
     * filtered, so the same item can be added twice.
     */
    public final void addItem(ToolbarItem toolbarItem) {
        if (toolbarItem == null) {
            return;
        }
        toolbarItem.setOnClickListener(this.clickListener);
        toolbarItem.setOnLongClickListener(this.longClickListener);
        this.items.add(toolbarItem);
        this.dirty = true;
    }

    public final void addItemUnchecked(ToolbarItem toolbarItem) {
        toolbarItem.setOnClickListener(this.clickListener);
        toolbarItem.setOnLongClickListener(this.longClickListener);
        this.items.add(toolbarItem);
        this.dirty = true;
    }

    public final void clearItems() {
        this.items.clear();
        this.dirty = true;
    }

    public final int getItemCount() {
        return this.items.size();
    }

    /** Same as findItemById. */
    public final ToolbarItem findItem(int i) {
        return findItemById(i);
    }

    /**
     * Linear search that returns the first item with the id, or null when none matches.
     */
    public final ToolbarItem findItemById(int i) {
        Iterator iterator = this.items.iterator();
        while (iterator.hasNext()) {
            ToolbarItem toolbarItem = (ToolbarItem) iterator.next();
            if (toolbarItem.itemId == i) {
                return toolbarItem;
            }
        }
        return null;
    }

    /**
     * Returns the live list, so edits made through it change this collection without setting
     * dirty.
     */
    public final List getItems() {
        return this.items;
    }

    final boolean isDirty() {
        return this.dirty;
    }

    final void clearDirty() {
        this.dirty = false;
    }

    /**
     * Updates only the first window-number-style item. Items of other styles are skipped, and if
     * none is found nothing changes.
     */
    public final void setSelectedWinNum(int i) {
        for (ToolbarItem toolbarItem : (List<ToolbarItem>) this.items) {
            if (toolbarItem.winNumStyle) {
                toolbarItem.setWinNum(i);
                return;
            }
        }
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
        for (ToolbarItem toolbarItem : (List<ToolbarItem>) this.items) {
            toolbarItem.setOnClickListener(this.clickListener);
        }
    }

    public final void setLongClickListener(View.OnLongClickListener onLongClickListener) {
        this.longClickListener = onLongClickListener;
        for (ToolbarItem toolbarItem : (List<ToolbarItem>) this.items) {
            toolbarItem.setOnLongClickListener(this.longClickListener);
        }
    }

    /**
     * Reloads each item's icon and text colors from the current theme. UpdateTipItem subclasses
     * also get refreshSkin, which re-themes their tip drawable.
     */
    public final void refreshItems() {
        ThemeManager.getInstance().getTheme();
        for (ToolbarItem toolbarItem : (List<ToolbarItem>) this.items) {
            toolbarItem.refreshIcon();
            toolbarItem.setTextColor(ThemeResources.getColorStateList(toolbarItem.colorSelectorName));
            if (toolbarItem instanceof UpdateTipItem) {
                toolbarItem.refreshSkin();
            }
        }
    }
}
