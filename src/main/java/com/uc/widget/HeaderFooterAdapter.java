package com.uc.widget;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.List;

/**
 * Wraps a grid's adapter so that each header and footer view takes a row of its own: the view in
 * the first cell, empty cells after it. The wrapped items fill the rows between, the last one
 * padded with empty cells.
 */
public final class HeaderFooterAdapter extends BaseAdapter {
    private final List headers;
    private final List footers;
    private final ListAdapter adapter;
    private int numColumns = 1;
    public int stretchMode;

    public HeaderFooterAdapter(List headers, List footers, ListAdapter adapter) {
        this.headers = headers;
        this.footers = footers;
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }
    }

    /** Cells per row; values below 1 count as 1. */
    public void setNumColumns(int columns) {
        int n = Math.max(1, columns);
        if (n != numColumns) {
            numColumns = n;
            notifyDataSetChanged();
        }
    }

    private int itemCells() {
        int items = adapter == null ? 0 : adapter.getCount();
        return (items + numColumns - 1) / numColumns * numColumns;
    }

    @Override
    public int getCount() {
        return (headers.size() + footers.size()) * numColumns + itemCells();
    }

    /** The wrapped item's position, or -1 for a header, footer or empty cell. */
    private int itemPosition(int position) {
        int p = position - headers.size() * numColumns;
        return p >= 0 && adapter != null && p < adapter.getCount() ? p : -1;
    }

    /** The header or footer view at this cell, or null. */
    private View rowView(int position) {
        int headerCells = headers.size() * numColumns;
        if (position < headerCells) {
            return position % numColumns == 0 ? (View) headers.get(position / numColumns) : null;
        }
        int f = position - headerCells - itemCells();
        if (f >= 0) {
            return f % numColumns == 0 ? (View) footers.get(f / numColumns) : null;
        }
        return null;
    }

    @Override
    public Object getItem(int position) {
        int p = itemPosition(position);
        return p >= 0 ? adapter.getItem(p) : rowView(position);
    }

    @Override
    public long getItemId(int position) {
        int p = itemPosition(position);
        return p >= 0 ? adapter.getItemId(p) : -1;
    }

    @Override
    public boolean isEnabled(int position) {
        int p = itemPosition(position);
        return p >= 0 && adapter.isEnabled(p);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public int getViewTypeCount() {
        return (adapter == null ? 1 : adapter.getViewTypeCount()) + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int p = itemPosition(position);
        // Header, footer and empty cells are not recycled.
        return p >= 0 ? adapter.getItemViewType(p) : IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int p = itemPosition(position);
        if (p >= 0) {
            return adapter.getView(p, convertView, parent);
        }
        View row = rowView(position);
        if (row != null) {
            return row;
        }
        View empty = new View(parent.getContext());
        empty.setVisibility(View.INVISIBLE);
        return empty;
    }
}
