/*
 * Backs the search list. When the trimmed input is blank it shows the owner's history items plus a
 * final clear-history row; otherwise it shows the owner's historyList. getCount decides the mode
 * and stores it in showingHistory, which getItem and getView read, so getCount must run before
 * them. Row actions reach the SearchPanelCallback in listener through the ItemActionListener
 * methods.
 */
package com.uc.widget.titlebar;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public final class SuggestionAdapter extends BaseAdapter implements ItemActionListener {
    private static final Integer itemTag = Integer.valueOf(110);
    SearchPanelCallback listener;
    /**
     * Set only by getCount; true while the list shows history.
     */
    private boolean showingHistory;
    private Context context = null;
    String keyword = "";
    boolean highlight = false;
    private SearchInputView owner;
    private int itemHeight;

    public static void prepare() {
    }

    public SuggestionAdapter(Context context, SearchInputView carOnMainThread) {
        this.context = context;
        owner = carOnMainThread;
        ThemeManager.getInstance().reload();
        itemHeight = (int) ThemeResources.getDimension(R.dimen.search_input_view_list_view_item_height);
    }

    public final boolean areAllItemsEnabled() {
        return true;
    }

    public final boolean isEnabled(int position) {
        return true;
    }

    public final int getCount() {
        int size;
        String trim = owner.getInputText().trim();
        if (trim == null || trim.equals("")) {
            showingHistory = true;
            if (owner.historyItems == null) {
                size = 0;
            } else {
                size = owner.historyItems.length;
                // A clear row follows non-empty history: three items give a count of 4, while no
                // items give 0 and no clear row.
                if (owner.historyItems.length > 0) {
                    size++;
                }
            }
        } else {
            showingHistory = false;
            size = owner.historyList.size();
        }
        return size;
    }

    public final Object getItem(int position) {
        if (showingHistory) {
            UrlRecord[] records = owner.historyItems;
            // The clear row's position equals records.length, so it maps to null here.
            if (position < 0 || records == null || position >= records.length) {
                return null;
            }
            return records[position];
        } else if (position < owner.historyList.size()) {
            return owner.historyList.get(position);
        } else {
            return null;
        }
    }

    public final long getItemId(int position) {
        return 0;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        // Position 0 is never the clear row, because history mode with items always counts at
        // least 2. At positions above 0, getCount also refreshes showingHistory before it is read.
        if (position <= 0 || position != getCount() - 1 || !showingHistory) {
            TitleBarComponent item;
            UrlRecord record = (UrlRecord) getItem(position);
            // Only a LinearLayout carrying itemTag, as set below on record rows, is recycled; any
            // other view gets a fresh row.
            if (convertView == null || !(convertView instanceof LinearLayout) || !itemTag.equals(convertView.getTag())) {
                item = TitleBarFactory.createTitleBar(context, record, keyword, highlight, this);
            } else {
                item = TitleBarFactory.createTitleBarFromView(convertView, record, keyword, highlight, this);
            }
            item.setStyleIndex(position);
            View titleBarView = item.createView();
            // Every row, the clear row included, is given the themed item height read once in the
            // constructor.
            titleBarView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemHeight));
            titleBarView.setTag(itemTag);
            return titleBarView;
        }
        View view = owner.clearHistoryContainer;
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemHeight));
        return view;
    }

    /**
     * The three row callbacks forward straight to listener, which must be set before any row fires
     * them.
     */
    public final void onItemSelectKey(String text, UrlRecord urlRecord) {
        listener.addRecord(text, urlRecord);
    }

    public final void onItemAction(String text, UrlRecord urlRecord, boolean flag) {
        listener.addRecordOrUpdate(text, urlRecord, flag);
    }

    public final int getItemViewType(int position) {
        // Position 0 reports type -1, apart from the type BaseAdapter gives every other row.
        return position == 0 ? -1 : super.getItemViewType(position);
    }

    public final void onItemSelect(UrlRecord urlRecord) {
        listener.addHistory(urlRecord);
    }

    public final void notifyDataSetChanged() {
        // Compares thread ids and throws before any data change is announced off the main thread,
        // naming both threads.
        Thread currThread = Thread.currentThread();
        Thread mainThread = Looper.getMainLooper().getThread();
        long curThreadId = currThread.getId();
        long mainThreadId = mainThread.getId();
        if (curThreadId != mainThreadId) {
            String curThreadName = currThread.getName();
            String mainThreadName = mainThread.getName();
            throw new RuntimeException("assertMainThread failed, currThread:" + curThreadId + ":" + curThreadName + ", mainThread:" + mainThreadId + ":" + mainThreadName);
        }
        super.notifyDataSetChanged();
    }
}
