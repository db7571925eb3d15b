/*
 * Keeps the sorted list of download items that backs a DownloadListView through TaskListAdapter,
 * and builds the themed, touch-intercepting wrapper that hosts the list. The items list is shared
 * with the adapter, and each change to it is made while synchronized on that list, followed by
 * notifyDataSetChanged. createView builds the wrapper once and returns the same wrapper
 * afterwards. setItems and refresh both use containerView, so createView must run before either
 * one is called.
 */
package com.uc.browser.download;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import com.MelvaLor.internet.org.R;
import com.uc.browser.IField;
import com.uc.customview.BaseView;
import com.uc.customview.wrapper.TouchInterceptGroup;
import com.uc.customview.wrapper.WrapperView;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.hosts.ThemeDrawables;
import com.uc.util.hosts.ViewHelper2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public final class DownloadListController {
    /**
     * Passed to the adapter as its data source. Changes here show up only after
     * notifyDataSetChanged.
     */
    private ArrayList items = new ArrayList();
    private Comparator comparator = new DownloadTaskComparator(this);
    @IField("mListView")
    DownloadListView listView;
    private TaskListAdapter adapter;
    IDownloadModel callback;
    private TouchInterceptGroup listContainer;
    private WrapperView containerView;
    Context context;

    public DownloadListController(Context context) {
        this.context = context;
        listView = new DownloadListView(context);
        adapter = new TaskListAdapter(this, this.context, items);
        // A cache color hint of 0 makes the list's scrolling cache transparent, so the themed
        // background shows through.
        listView.setCacheColorHint(0);
        listView.setAdapter(adapter);
        initListView();
    }

    /**
     * Reads the divider color, divider height, scroll thumb and overscroll edge and glow from the
     * current theme. refresh calls it again so these pick up a theme change.
     */
    private void initListView() {
        ThemeManager.getInstance().getTheme();
        new ThemeDrawables();
        ColorDrawable divider = new ColorDrawable(ThemeResources.getColor("baselist_divider_color"));
        listView.setDivider(divider);
        listView.setDividerHeight((int) ThemeResources.getDimension(R.dimen.divider_size));
        ViewHelper2.setVerticalScrollThumb(listView, ThemeResources.getDrawable("scrollbar_thumb.9.png"));
        ViewHelper2.setAbsListViewEdgeGlow(listView, ThemeResources.getDrawable("overscroll_edge.png"), ThemeResources.getDrawable("overscroll_glow.png"));
    }

    public final void setOnItemClickListener(ScrollStateListener listener) {
        // The listener is stored as the list view's scrollListener.
        listView.scrollListener = listener;
    }

    public final void clearItems() {
        synchronized (items) {
            items.clear();
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * A null argument is ignored and leaves the current items in place. Otherwise the list is
     * replaced and sorted while holding the lock. If the comparator throws, the error is logged
     * and the copied items are kept.
     */
    public final void setItems(ArrayList arraylist) {
        if (arraylist != null) {
            synchronized (items) {
                items.clear();
                items.addAll(arraylist);

                try {
                    Collections.sort(items, this.comparator);
                } catch (Exception e) {
                    ErrorReporter.logException();
                }
            }

            // Layout is forced on both the wrapper content and the list before the adapter is
            // notified, so rows can be measured again for the new data.
            containerView.content.forceLayout();
            listView.forceLayout();
            adapter.notifyDataSetChanged();
        }
    }

    public final void refresh() {
        initListView();
        listView.refreshItemBackgrounds();
        containerView.callInvalidate();
    }

    public final BaseView createView(ViewGroup parent) {
        // The wrapper is built only on the first call, and parent is used only then. Later calls
        // return the same wrapper whatever parent they pass.
        if (containerView == null) {
            listContainer = new TouchInterceptGroup(listView);
            listContainer.alwaysDispatch = true;
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            listContainer.attachTo(parent);
            listContainer.setLayoutParams(params);
            containerView = new WrapperView(listContainer);
            containerView.enableLayoutInvisible(false);
            containerView.animateOnDraw = false;
        }
        return containerView;
    }
}
