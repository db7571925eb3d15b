/*
 * Mirrors a WebWindowList as a list of MultiWindowItem views for an Android list. The constructor
 * registers the adapter as the model's listener and builds one item per window. Later
 * onWindowChanged events insert, remove or update items in place. Items are both the adapter's
 * data and the views it returns, and each item's index is kept equal to its list position by
 * renumbering after every insert and removal. Item clicks come back through onItemClick and go to
 * the listener as a hide request, while a window becoming current is reported to
 * selectionListener.
 */
package com.uc.widget.multiwindowlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.uc.browser.webwindow.WebWindowList;
import com.uc.browser.webwindow.WindowListener;
import com.uc.browser.webwindow.WindowTab;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MultiWindowListAdapter extends BaseAdapter implements WindowListener,
        ItemClickListener {
    private Context context;
    /**
     * The window model; the adapter stays registered as its listener until removeListener is
     * called with this adapter.
     */
    WebWindowList model;
    /**
     * Items in display order; each item's index field equals its position here.
     */
    List<MultiWindowItem> items;
    public MultiWindowListListener listener;
    
    /**
     * Passed unchanged to every MultiWindowItem constructor; it is set once to 1005 and never
     * changes.
     */
    private int itemIdBase;
    public SelectionListener selectionListener;

    public MultiWindowListAdapter(Context context, WebWindowList windowList) {
        this.items = new ArrayList<>();
        this.itemIdBase = 1005;
        this.context = context;
        this.model = windowList;
        this.model.addListener(this);
        this.loadItems();
    }

    /**
     * Builds one item per window in model order, copying title, url, favicon, tag and the current
     * and loading flags, then appends each at the end so positions run 0..n-1.
     */
    private void loadItems() {
        for (int i = 0; i < this.model.windows.size(); ++i) {
            WindowTab tabItem = this.model.getWindow(i);
            MultiWindowItem item = new MultiWindowItem(this.context, tabItem.title,
                tabItem.url, this.itemIdBase);
            item.useTitle = tabItem.saveable;
            item.setFavicon(tabItem.favIcon);
            item.defaultTitle = tabItem.tag;
            item.setCurrent(tabItem.current);
            item.setLoading(tabItem.loading);
            item.updateContent();
            this.addItem(item, this.items.size());
        }
    }

    /**
     * Inserts at index, makes this adapter the item's click listener, then renumbers every item
     * from 0; e.g. inserting D at 1 into [A, B, C] gives [A, D, B, C] with indices 0..3, so B and
     * C each move up by one.
     */
    private void addItem(MultiWindowItem item, int index) {
        this.items.add(index, item);
        item.listener = this;
        int newIndex = 0;
        Iterator iterator = this.items.iterator();
        while (iterator.hasNext()) {
            MultiWindowItem it = (MultiWindowItem) iterator.next();
            it.setIndex(newIndex++);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public final boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public final boolean isEnabled(int index) {
        // Out-of-range positions fall back to item 0 through clampPosition.
        int adjustedIndex = this.clampPosition(index);
        MultiWindowItem item = this.items.get(adjustedIndex);
        return item.isEnabled();
    }

    @Override
    public final int getItemViewType(int index) {
        return -1;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int index) {
        int adjustedIndex = this.clampPosition(index);
        return this.items.get(adjustedIndex);
    }

    @Override
    public final long getItemId(int index) {
        int adjustedIndex = this.clampPosition(index);
        MultiWindowItem item = this.items.get(adjustedIndex);
        // The id is the item's current index, so it changes whenever an earlier item is inserted
        // or removed.
        return item.index;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int adjustedPosition = this.clampPosition(position);
        // The item itself is the row view; convertView is ignored, so rows are not recycled.
        MultiWindowItem item = this.items.get(adjustedPosition);
        if (item.loading) {
            item.setLoading(true);
        }
        return item;
    }

    @Override
    public final void onItemClick(MultiWindowItem item) {
        // Null items are ignored, which is how ids that WindowSelectionForwarder cannot match end
        // up doing nothing.
        if (this.listener != null && item != null) {
            this.listener.onHideItem(item);
        }
    }

    /**
     * Maps any position outside 0..size-1 to 0; e.g. 7 on a three-item list reads item 0.
     */
    private int clampPosition(int position) {
        return (position >= 0 && position < this.items.size()) ? position : 0;
    }

    @Override
    public final void onWindowChanged(int event, int index, WindowTab tabItem) {
        int newIndex;
        Iterator iterator;
        switch (event) {
            // Event 0: a window was added at index; its item is built the same way loadItems
            // builds items and inserted at that position.
            case 0: {
                MultiWindowItem item = new MultiWindowItem(this.context, tabItem.title,
                    tabItem.url, this.itemIdBase);
                item.useTitle = tabItem.saveable;
                item.setFavicon(tabItem.favIcon);
                item.defaultTitle = tabItem.tag;
                item.setCurrent(tabItem.current);
                item.setLoading(tabItem.loading);
                item.updateContent();
                this.addItem(item, index);
                break;
            }
            // Event 1: removes the first item whose index equals the given index, then renumbers
            // so indices stay contiguous from 0.
            case 1: {
                for (int i = 0; i < this.items.size(); ++i) {
                    MultiWindowItem item = this.items.get(i);
                    if (item.index == index) {
                        this.items.remove(item);
                        break;
                    }
                }
                newIndex = 0;
                iterator = this.items.iterator();
                while (iterator.hasNext()) {
                    MultiWindowItem it = (MultiWindowItem) iterator.next();
                    it.setIndex(newIndex++);
                }
                this.notifyDataSetChanged();
                break;
            }
            // Event 2: updates the item at index, clamped to 0 when out of range. When the tab is
            // current, only that item stays marked current and the selection listener gets the
            // index; the content fields are copied in both cases.
            case 2: {
                MultiWindowItem item = (MultiWindowItem) this.getItem(index);
                if (tabItem.current) {
                    item.setCurrent(tabItem.current);
                    iterator = this.items.iterator();
                    while (iterator.hasNext()) {
                        MultiWindowItem it = (MultiWindowItem) iterator.next();
                        if (it != item) {
                            it.setCurrent(false);
                        }
                    }
                    if (this.selectionListener != null) {
                        this.selectionListener.onSelectionChanged(index);
                    }
                }
                item.useTitle = tabItem.saveable;
                item.defaultTitle = tabItem.tag;
                item.title = tabItem.title;
                item.url = tabItem.url;
                item.setFavicon(tabItem.favIcon);
                item.setLoading(tabItem.loading);
                item.updateContent();
                break;
            }
        }
    }
}
