package com.uc.widget.list.adapter.wrapper;

import android.database.DataSetObserver;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import com.uc.widget.common.base.callback.IdArrayCallback;

/**
 * Shows a list's adapter unchanged and hands the id of each row swiped away (the adapter's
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

    /**
     * Makes a row swiped sideways (over a third of the list's width) reach the callback; taps stay
     * with the list's own item-click listener.
     */
    public void attach(final AbsListView list) {
        list.setOnTouchListener(new View.OnTouchListener() {
            private float downX, downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float dx = Math.abs(event.getX() - downX);
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    downX = event.getX();
                    downY = event.getY();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP && dx > list.getWidth() / 3f
                        && dx > Math.abs(event.getY() - downY)) {
                    // The list sees a cancel, so the swipe is not also taken as a tap.
                    event.setAction(MotionEvent.ACTION_CANCEL);
                    onItemClick(list, null, list.pointToPosition((int) downX, (int) downY), 0);
                }
                return false;
            }
        });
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
