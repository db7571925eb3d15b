/*
 * Builds a configured ListView from a DataSource and item view builders. No ItemEnabledChecker is
 * passed, so every item is enabled. build copies the inherited ViewBuilder settings onto a
 * SafeListView, including the divider and header entries, and attaches the shared ItemAdapter. It
 * then runs ListSetupTask once and registers a ListEventListener to run it again on each
 * NOTIFY_ID_3.
 */
package com.uc.util.view;

import android.content.Context;
import android.widget.ListView;

import com.uc.framework.NotificationCenter;

public final class ListViewBuilder extends ViewBuilder {
    private ListViewBuilder(DataSource dataSource, ItemViewBuilder[] itemBuilders) {
        super(dataSource, null, itemBuilders);
    }

    public static ListViewBuilder create(DataSource dataSource, ItemViewBuilder... itemBuilders) {
        return new ListViewBuilder(dataSource, itemBuilders);
    }

    public final ListView build(Context context) {
        BaseListView listView = new SafeListView(this, context);
        if (this.itemBuilders == null) {
            throw new RuntimeException();
        } else if (context == null) {
            throw new RuntimeException();
        } else {
            // -1 marks an unset color. setTransparentBackground stores 0, which passes this check.
            if (this.backgroundColor >= 0) {
                listView.setBackgroundColor(this.backgroundColor);
            }
            if (this.cacheColorHint >= 0) {
                listView.setCacheColorHint(this.cacheColorHint);
            }
            listView.setVerticalFadingEdgeEnabled(this.verticalFadingEdge);
            listView.setLongClickable(this.longClickable);
            if (this.divider != null) {
                listView.setDivider(this.divider);
            }
            // The height is set after the drawable because ListView.setDivider resets the height
            // from the drawable's intrinsic height. A value of -1 means unset.
            if (this.dividerHeight >= 0) {
                listView.setDividerHeight(this.dividerHeight);
            }
            if (this.itemClickListener != null) {
                listView.setOnItemClickListener(this.itemClickListener);
            }
            if (this.itemLongClickListener != null) {
                listView.setOnItemLongClickListener(this.itemLongClickListener);
            }
            if (this.emptyView != null) {
                listView.setEmptyView(this.emptyView);
            }
            if (this.scrollListener != null) {
                listView.setOnScrollListener(this.scrollListener);
            }
            // Headers are added in list order and before setAdapter, which older ListView versions
            // require.
            for (HeaderEntry header : this.headerViews) {
                listView.addHeaderView(header.view, header.data, header.selected);
            }
            if (this.selector != null) {
                listView.setSelector(this.selector);
            }
            // The builder's single cached ItemAdapter; all lists built from one builder share it.
            listView.setAdapter(getAdapter());
            Runnable setupTask = new ListSetupTask(this, listView);
            // This first run styles the list before it is shown; the listener covers later
            // notifications.
            setupTask.run();
            // Re-run the setup task whenever the notification fires.
            ListEventListener listEventListener = new ListEventListener(this, setupTask);
            NotificationCenter.getInstance().register(listEventListener, NotificationCenter.NOTIFY_ID_3);
            listView.themeListener = listEventListener;
            return listView;
        }
    }
}
