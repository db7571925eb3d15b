package com.uc.widget.list.adapter.wrapper;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import com.uc.widget.common.base.callback.IdArrayCallback;

/**
 * Shows a list's adapter unchanged and hands the id of each clicked item (the adapter's
 * getItemId) to a callback.
 */
public final class ListAdapterWrapper extends BaseAdapter implements AdapterView.OnItemClickListener {
    private final ListAdapter adapter;
    private final IdArrayCallback callback;

    public ListAdapterWrapper(ListAdapter adapter, IdArrayCallback callback) {
        this.adapter = adapter;
        this.callback = callback;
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

    /** Makes clicks on the list's items reach the callback. */
    public void attach(AdapterView<?> list) {
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (callback != null && position >= 0 && position < getCount()) {
            callback.onIds(new int[] {(int) adapter.getItemId(position)});
        }
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public boolean isEnabled(int position) {
        return adapter.isEnabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return adapter.getView(position, convertView, parent);
    }
}
