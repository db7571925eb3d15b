/*
 * Builds a configured GridView from a DataSource and item view builders. build copies the
 * inherited ViewBuilder settings onto a SafeGridView and attaches the builder's cached
 * ItemAdapter. It then runs GridSetupTask once and registers a GridEventListener, so the task runs
 * again on each NOTIFY_ID_3 notification. Settings that build copies only once must be set before
 * build is called.
 */
package com.uc.util.view;

import android.content.Context;
import android.widget.GridView;

import com.uc.framework.NotificationCenter;

public final class GridViewBuilder extends ViewBuilder {
    /**
     * Column count passed to setNumColumns; it is public so callers can change it before build,
     * and it defaults to three.
     */
    public int numColumns = 3;

    private GridViewBuilder(DataSource dataSource, ItemEnabledChecker itemEnabler, ItemViewBuilder[] itemBuilders) {
        super(dataSource, itemEnabler, itemBuilders);
    }

    public static GridViewBuilder create(DataSource dataSource, ItemEnabledChecker itemEnabler, ItemViewBuilder... itemBuilders) {
        return new GridViewBuilder(dataSource, itemEnabler, itemBuilders);
    }

    public final GridView build(Context context) {
        GridViewBuilder$InnerGridView gridView = new SafeGridView(this, context);
        if (this.itemBuilders == null) {
            throw new RuntimeException();
        } else if (context == null) {
            throw new RuntimeException();
        } else {
            // -1 marks an unset color. setTransparentBackground stores 0, which passes this check
            // and paints the grid transparent.
            if (this.backgroundColor >= 0) {
                gridView.setBackgroundColor(this.backgroundColor);
            }
            if (this.cacheColorHint >= 0) {
                gridView.setCacheColorHint(this.cacheColorHint);
            }
            gridView.setVerticalFadingEdgeEnabled(this.verticalFadingEdge);
            gridView.setLongClickable(this.longClickable);
            if (this.itemClickListener != null) {
                gridView.setOnItemClickListener(this.itemClickListener);
            }
            if (this.itemLongClickListener != null) {
                gridView.setOnItemLongClickListener(this.itemLongClickListener);
            }
            if (this.emptyView != null) {
                gridView.setEmptyView(this.emptyView);
            }
            if (this.scrollListener != null) {
                gridView.setOnScrollListener(this.scrollListener);
            }
            if (this.selector != null) {
                gridView.setSelector(this.selector);
            }
            // getAdapter returns one cached ItemAdapter, so every grid built from this builder
            // shares it.
            gridView.setAdapter(getAdapter());
            gridView.setNumColumns(this.numColumns);
            Runnable setupTask = new GridSetupTask(this, gridView);
            // This first run styles the grid before it is shown; the listener registered below
            // only covers later notifications.
            setupTask.run();
            // Re-run the setup task whenever the notification fires.
            GridEventListener gridEventListener = new GridEventListener(this, setupTask);
            NotificationCenter.getInstance().register(gridEventListener, NotificationCenter.NOTIFY_ID_3);
            gridView.themeListener = gridEventListener;
            return gridView;
        }
    }
}
