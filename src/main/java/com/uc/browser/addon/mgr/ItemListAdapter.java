/*
 * Base list adapter over a replaceable List, with each position used directly as its item id;
 * subclasses supply the row views and can build them with getInflater.
 */
package com.uc.browser.addon.mgr;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemListAdapter extends BaseAdapter {
    protected List items = new ArrayList();
    protected Context context;
    /**
     * Starts at -1, which matches no valid position.
     */
    protected int selectedIndex = -1;

    public ItemListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    /**
     * Returns null instead of throwing when the lookup fails, for example for position -1 or a
     * position equal to getCount().
     */
    public final Object getItemSafe(int position) {
        Object obj = null;
        try {
            obj = this.items.get(position);
        } catch (Exception e) {
        }
        return obj;
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    protected final LayoutInflater getInflater() {
        return LayoutInflater.from(this.context);
    }

    public final void setItems(List items) {
        // Keeps the caller's list itself rather than a copy, so later changes to that list show up
        // on the next notify.
        this.items = items;
        notifyDataSetChanged();
    }
}
