/*
 * Vertical list of at most 8 recent-visit rows backed by two pools. obtainItem hands out a row,
 * reusing the most recently recycled one before creating a new one, and returns null once 8 are
 * visible. Row clicks forward the row's url to the listener and long presses forward the view.
 * While icons are outstanding the view is registered with IconCache and reloads every visible
 * row's icon when they arrive. The empty state's icon and text are built by buildEmptyView and
 * coloured by refreshEmptyView.
 */
package com.uc.browser.homepage.navigation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.IconCache;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 最近浏览最多显示8个
 */
public final class RecentVisitedView extends LinearLayout implements
        View.OnClickListener, View.OnLongClickListener, IconCache.IconCacheListener {

    private static final int MAX_RECENT_ITEM_COUNT = 8;

    /**
     * Rows currently handed out; their count is capped at MAX_RECENT_ITEM_COUNT by obtainItem.
     */
    List visibleItems;
    /**
     * Spare rows kept for reuse by obtainItem.
     */
    List recycledItems;
    RecentItemListener listener;
    /**
     * Row height read once from the dimen resource at construction.
     */
    int itemHeight;

    LinearLayout emptyContainer;
    private TextView emptyText;
    private ImageView emptyIcon;

    public RecentVisitedView(Context context) {
        super(context);

        // Registers for the icon callback only while not all icons have arrived.
        if (!IconCache.getInstance().hasReceivedAllIcons()) {
            IconCache.getInstance().register(this);
        }

        setOrientation(LinearLayout.VERTICAL);

        visibleItems = new ArrayList(MAX_RECENT_ITEM_COUNT);
        recycledItems = new ArrayList(MAX_RECENT_ITEM_COUNT);

        ThemeManager.getInstance().ensureLoaded();
        itemHeight = (int) ThemeResources.getDimension(R.dimen.inter_most_recent_visited_item_height);
    }

    final void buildEmptyView() {
        ThemeManager.getInstance().ensureLoaded();
        // Builds the container with its icon and text but does not add it to this view.
        emptyContainer = new LinearLayout(mContext);
        emptyContainer.setOrientation(LinearLayout.VERTICAL);
        emptyIcon = new ImageView(mContext);
        int padding = (int) ThemeResources.getDimension(R.dimen.home_page_most_recent_empty_view_top_padding);
        LayoutParams param = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        // The icon is pushed down by the top-padding dimen, and the text below it gets its own top
        // margin.
        param.setMargins(0, padding, 0, 0);
        emptyContainer.addView(emptyIcon, param);

        emptyText = new TextView(mContext);
        emptyText.setText(ThemeResources.getString(1186));

        emptyText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                (int) ThemeResources.getDimension(R.dimen.home_page_most_recent_empty_view_text_size));

        int tipPadding = (int) ThemeResources.getDimension(R.dimen.home_page_most_recent_empty_view_tips_top_padding);
        LayoutParams param2 = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        param2.topMargin = tipPadding;
        param2.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        emptyContainer.addView(emptyText, param2);
    }

    final void refreshEmptyView() {
        ThemeManager.getInstance().ensureLoaded();
        // Does nothing until buildEmptyView has run. The icon and text are created together with
        // the container, so checking the container is enough.
        if (emptyContainer != null) {
            emptyIcon.setBackgroundDrawable(ThemeResources
                    .getDrawable("no_most_recent_history.png"));

            emptyText.setTextColor(ThemeResources
                    .getColor("homepage_most_recent_history_empty_textcolor"));
        }
    }

    @Override
    public final void onClick(View v) {
        // Only clicks on RecentVisitedItemView rows are forwarded, with the url stored on the row.
        if (listener != null && v instanceof RecentVisitedItemView) {
            String url = ((RecentVisitedItemView) v).url;
            listener.onUrlClick(url);
        }
    }

    @Override
    public final boolean onLongClick(View v) {
        if (listener != null) {
            listener.onItemLongClick(v);
        }
        // Always returns true, even without a listener, so the long press is consumed and no click
        // follows it.
        return true;
    }

    static Drawable loadIconDrawable(String iconPath) {
        ThemeManager.getInstance().ensureLoaded();
        Drawable iconDrawable = null;
        // A null or empty path skips the lookup, and a path whose drawable is not found also falls
        // back to the default icon.
        if (!TextUtils.isEmpty(iconPath)) {
            iconDrawable = ThemeResources.getDrawable(iconPath);
        }

        if (iconDrawable == null) {
            iconDrawable = ThemeResources.getDrawable("homepage_navigation_most_recent_left_icon.png");
        }
        return iconDrawable;
    }

    final RecentVisitedItemView obtainItem() {
        // With 8 rows visible, a further call returns null, so callers must handle null.
        if (visibleItems.size() >= MAX_RECENT_ITEM_COUNT) {
            return null;
        }

        int recycledCount = recycledItems.size();
        if (recycledCount > 0) {
            // Takes from the end of the recycled list, so the last row recycled is reused first;
            // it keeps the listeners set when it was created.
            RecentVisitedItemView recentItem =
                ((RecentVisitedItemView) recycledItems.remove(recycledCount - 1));
            visibleItems.add(recentItem);
            return recentItem;
        }

        RecentVisitedItemView item = new RecentVisitedItemView(mContext);
        // Listeners are set only on new rows. The row is recorded in visibleItems only and is not
        // added as a child here.
        item.setOnClickListener(this);
        item.setOnLongClickListener(this);
        visibleItems.add(item);

        return item;
    }

    @Override
    public final void onAllIconsUpdate() {
        // Only visible rows are refreshed, each by its iconKey with the default fallback; recycled
        // rows keep their old icon until reused.
        if (visibleItems != null && visibleItems.size() != 0) {
            IconCache cache = IconCache.getInstance();
            for (Iterator iterator = visibleItems.iterator(); iterator.hasNext();) {
                RecentVisitedItemView itemView = (RecentVisitedItemView) iterator.next();
                String iconPath = cache.getIconPathByKey(itemView.iconKey);
                itemView.setIcon(loadIconDrawable(iconPath));
            }
        }
    }
}
