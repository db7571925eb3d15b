/*
 * Holds the settings shared by ListViewBuilder and GridViewBuilder: data source, item builders,
 * listeners, colors, divider, selector and theme flags. Each chainable setter sets one field and
 * returns this, and applyDefaults sets a themed group at once. The subclasses' build methods read
 * these fields once. Their setup tasks read the overscroll flag and scrollbar thumb again on each
 * notification.
 */
package com.uc.util.view;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

import java.util.ArrayList;
import java.util.List;

public class ViewBuilder {
    /**
     * -1 means unset here, in cacheColorHint and in dividerHeight; build skips any negative value.
     */
    protected int backgroundColor = -1;
    protected int cacheColorHint = -1;
    /**
     * Read only by ListViewBuilder.build.
     */
    protected List<HeaderEntry> headerViews = new ArrayList();
    protected AdapterView.OnItemClickListener itemClickListener;
    protected ItemEnabledChecker itemEnabler;
    protected AdapterView.OnItemLongClickListener itemLongClickListener;
    protected AbsListView.OnScrollListener scrollListener;
    protected ListAdapter adapter;
    protected DataSource dataSource;
    /**
     * The divider and dividerHeight are applied only by ListViewBuilder.
     */
    protected Drawable divider;
    protected int dividerHeight = -1;
    protected View emptyView;
    /**
     * Order matters, because ItemAdapter picks the first builder whose class matches.
     */
    protected List<ItemViewBuilder> itemBuilders = new ArrayList();
    protected boolean longClickable = false;
    protected boolean overscrollEnabled = false;
    protected Drawable scrollbarThumb;
    protected Drawable selector;
    protected boolean verticalFadingEdge = true;

    protected ViewBuilder(DataSource dataSource, ItemEnabledChecker itemEnabler, ItemViewBuilder... itemBuilders) {
        this.dataSource = dataSource;
        this.itemEnabler = itemEnabler;
        // A null varargs array throws NullPointerException here; null elements are added as given.
        for (ItemViewBuilder builder : itemBuilders) {
            this.itemBuilders.add(builder);
        }
    }

    protected final ListAdapter getAdapter() {
        // Created once and cached, so every view built from this builder shares one adapter and
        // one data source.
        if (this.adapter == null) {
            this.adapter = new ItemAdapter(this);
        }
        return this.adapter;
    }

    public final ViewBuilder setTransparentBackground() {
        // 0 passes build's non-negative check and gives a transparent background.
        this.backgroundColor = 0;
        return this;
    }

    public final ViewBuilder disableVerticalFadingEdge() {
        this.verticalFadingEdge = false;
        return this;
    }

    public final ViewBuilder useScrollbarThumb() {
        ThemeManager.getInstance().getTheme();
        // The drawable is loaded at this call; setup tasks reapply this same object on each
        // notification and do not reload it.
        this.scrollbarThumb = ThemeResources.getDrawable("scrollbar_thumb.9.png");
        return this;
    }

    public final ViewBuilder enableOverscroll() {
        this.overscrollEnabled = true;
        return this;
    }

    public final ViewBuilder disableLongClick() {
        this.longClickable = false;
        return this;
    }

    public final ViewBuilder setDividerHeight(int height) {
        this.dividerHeight = height;
        return this;
    }

    public final ViewBuilder setDivider(Drawable _divider) {
        this.divider = _divider;
        return this;
    }

    public final ViewBuilder setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
        return this;
    }

    public final ViewBuilder useTransparentCacheColorHint() {
        this.cacheColorHint = 0;
        return this;
    }

    public final ViewBuilder setEmptyView(View view) {
        this.emptyView = view;
        return this;
    }

    public final ViewBuilder setSelector(Drawable selector) {
        this.selector = selector;
        return this;
    }

    /**
     * Must run before build for the fields that build copies once. It also loads the themed
     * scrollbar thumb and builds the divider from the theme color.
     */
    public final void applyDefaults() {
        this.longClickable = false;
        ThemeManager.getInstance().getTheme();
        this.dividerHeight = (int) ThemeResources.getDimension(R.dimen.list_view_divider_height);
        this.verticalFadingEdge = false;
        this.overscrollEnabled = true;
        this.cacheColorHint = 0;
        // A ColorDrawable of 0 is fully transparent, so pressed items show no selector highlight.
        this.selector = new ColorDrawable(0);
        useScrollbarThumb();
        this.overscrollEnabled = true;
        ThemeManager.getInstance().getTheme();
        int dividerColor = ThemeResources.getColor("list_view_divider_color");
        this.divider = new ColorDrawable(dividerColor);
    }
}
