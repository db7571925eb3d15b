/*
 * Builds a grid of site tiles from a list of HomeEntry items, four tiles per row, and passes taps
 * and long presses on a tile to a NaviActionListener along with that tile's URL. setItems throws
 * away the old children. It creates a FamousSiteItemView for each non-null entry of type 0, tags
 * the view with its entry, and then sizes the grid and its layout height from the number of rows
 * built. onClick, onLongClick and findItemView all read the entry back from a tile's tag, so they
 * depend on that tagging step.
 */
package com.uc.browser.homepage.navigation;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.MelvaLor.internet.org.R;
import com.uc.browser.homepage.data.HomeEntry;
import com.uc.framework.resources.ResTools;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.text.StringUtils2;
import com.uc.widget.GridViewGroup;

import java.util.List;

public final class NaviGridView extends GridViewGroup implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Receives tile events. While it is null, taps are ignored, and long presses are still
     * consumed.
     */
    NaviActionListener listener;
    private List items;
    /** 1 portrait, 2 landscape: picks the row height; the home page sets it when the screen turns. */
    int orientation = 1;
    /**
     * The constructor sets both row heights from the same dimension resource, so the layout height
     * is the same in either orientation unless one of them is changed.
     */
    int portraitRowHeight;
    int landscapeRowHeight;
    /** Rows of the sites last set. */
    int rowCount;

    public NaviGridView(Context context) {
        super(context);
        this.autoLayout = false;
        ThemeManager.getInstance().getTheme();
        this.portraitRowHeight = (int) ResTools.getDimension(R.dimen.inter_famous_site_item_height);
        this.landscapeRowHeight = this.portraitRowHeight;
    }

    /**
     * A null or empty list is ignored and the current tiles stay in place. Any other list replaces
     * every child. Entries that are null or have a type other than 0 take no grid slot, but they
     * still count toward the limit of 16, because the loop counts list positions.
     */
    public final void setItems(List list) {
        int row;
        if (list != null && list.size() != 0) {
            if (getChildCount() > 0) {
                removeAllViews();
            }
            this.items = list;
            if (this.items != null) {
                int itemSize = this.items.size();
                int widgetCount = 0;
                // at most 16 sites are shown, four per row
                for (int count = 0; count < itemSize && count < 16; count++) {
                    HomeEntry item = (HomeEntry) this.items.get(count);
                    FamousSiteItemView itemView = null;
                    if (item != null && item.type == 0) {
                        itemView = new FamousSiteItemView(this.mContext);
                        itemView.title = item.title;
                        itemView.updateTitle();
                        itemView.icon = new BitmapDrawable(item.icon);
                        if (itemView.icon != null) {
                            // Places the icon in the view's own iconBounds before the current
                            // theme adjusts the drawable.
                            itemView.icon.setBounds(itemView.iconBounds);
                            ThemeManager.getInstance().getTheme().transformDrawable(itemView.icon);
                        }
                        // The tag keeps the entry so that onClick, onLongClick and findItemView
                        // can get its URL back.
                        itemView.setTag(item);
                        itemView.setOnClickListener(this);
                        itemView.setOnLongClickListener(this);
                    }
                    if (itemView != null) {
                        addView(itemView);
                        widgetCount++;
                    }
                }
                if (widgetCount > 0) {
                    // Rounds up the division by four. For example, 5 tiles give (4/4)+1 = 2 rows
                    // and 4 tiles give (3/4)+1 = 1 row.
                    row = ((widgetCount - 1) / 4) + 1;
                } else {
                    row = 0;
                }
                this.rowCount = row;
                setGridSize(row, 4);
                updateCellSize(row, 4);
                ViewGroup.LayoutParams lp = getLayoutParams();
                if (lp != null) {
                    // Height is rows times the row height for the current orientation, plus
                    // vertical padding. For example, 2 rows of 100 px with 10 px padding at top
                    // and bottom give 220. It is only applied when layout params already exist.
                    lp.height = (row * (orientation == 1 ? portraitRowHeight : landscapeRowHeight)) + getPaddingTop() + getPaddingBottom();
                    setLayoutParams(lp);
                }
            }
        }
    }

    @Override
    public final void onClick(View view) {
        if (this.listener != null && (view instanceof FamousSiteItemView)) {
            Object obj = ((FamousSiteItemView) view).getTag();
            if (obj instanceof HomeEntry) {
                HomeEntry entry = (HomeEntry) obj;
                this.listener.onItemClick(entry.url);
            }
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        if (this.listener != null && (view instanceof FamousSiteItemView)) {
            Object obj = ((FamousSiteItemView) view).getTag();
            if (obj instanceof HomeEntry) {
                HomeEntry entry = (HomeEntry) obj;
                this.listener.onItemLongClick(entry.url);
            }
        }
        return true;
    }

    /**
     * Matches by URL equality with the given entry and returns the first tile that matches, or
     * null. Tiles with an empty URL never match, and a null item returns null at once.
     */
    final FamousSiteItemView findItemView(HomeEntry item) {
        if (item == null) {
            return null;
        }
        int count = getChildCount();
        for (int index = 0; index < count; index++) {
            View view = getChildAt(index);
            if (view != null && (view instanceof FamousSiteItemView)) {
                HomeEntry temp = (HomeEntry) ((FamousSiteItemView) view).getTag();
                if (temp != null) {
                    String url = temp.url;
                    if (StringUtils2.isNotEmpty(url) && url.equals(item.url)) {
                        return (FamousSiteItemView) view;
                    }
                }
            }
        }
        return null;
    }
}
