/*
 * Holds the context menu's items, builds one themed TextView per row and measures how wide the
 * menu must be. addItem appends ContextMenuItem entries. getView reuses the row view cached at the
 * same index in itemViews, or inflates and caches a new one, then fills it from the item.
 * refreshStyle sets textPaddingLeft and the icon fields that calculateWidth and getView read, so
 * the constructor calls it first. menuPosition and the tag are shared state that the dialog reads
 * when it places itself and reports a click.
 */
package com.uc.widget.contextmenu;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.device.DeviceInfo;
import com.uc.util.text.StringUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Adapter for a Context Menu data 
 *
 */
public final class ContextMenuAdapter extends BaseAdapter {
    
    protected Context context;
    protected List items;
    /**
     * Row views cached by position. clear empties items but keeps these, so a refilled menu reuses
     * them.
     */
    protected List itemViews;
    /**
     * Caller-supplied object passed back with each click; clear resets it to null.
     */
    protected Object selectedTag;
    /**
     * Where the dialog puts its top-left corner, set through ContextMenuController.setPosition.
     */
    public Point menuPosition;
    
    /**
     * Icon size and padding in pixels, loaded by refreshStyle. getView sizes icons with them, and
     * calculateWidth adds them to rows that have an icon.
     */
    protected int iconWidth = 0;
    protected int iconHeight = 0;
    protected int iconPadding = 0;
    protected int textPaddingLeft = 0;

    public ContextMenuAdapter(Context ctx) {
        this.context = ctx;
        menuPosition = new Point(0, 0);
        items = new ArrayList();
        itemViews = new ArrayList();
        refreshStyle();
    }

    /**
     * Reapplies the current theme to every row view already cached, so reused rows follow a theme
     * change. It then reloads the icon dimensions from the context's resources rather than from
     * the theme.
     */
    final void refreshStyle() {
        final ThemeManager themeManager = ThemeManager.getInstance();
        themeManager.refresh();
        textPaddingLeft = (int) 
                ThemeResources.getDimension(R.dimen.contextmenu_item_text_padding_left);
        for (final Iterator iter = itemViews.iterator(); iter.hasNext();) {
            TextView textView = (TextView)iter.next();
            textView.setTextColor(ThemeResources
                    .getColorStateList("context_menu_text_color_selector.xml"));
            textView.setBackgroundDrawable(ThemeResources
                    .getDrawable("contextmenu_item_bg_selector.xml"));
            textView.setPadding(textPaddingLeft, 0, 0, 0);
        }

        iconWidth = (int) context.getResources().getDimension(
                R.dimen.contextmenu_icon_width);
        iconHeight = (int) context.getResources().getDimension(
                R.dimen.contextmenu_icon_height);
        iconPadding = (int) context.getResources().getDimension(
                R.dimen.contextmenu_icon_padding);
    }

    /**
     * Measures each item's text in a throwaway TextView at the theme text size and adds the left
     * padding twice. Rows with an icon also add the icon width plus twice its padding. The result
     * is the widest row, but never less than the minimum width. Example: text of 120 px with
     * padding 10 gives 140; a 24 px icon with 6 px padding makes it 176; a 200 px minimum returns
     * 200.
     */
    public final float calculateWidth() {
        final ThemeManager themeManager = ThemeManager.getInstance();
        themeManager.refresh();
        final float dMinWidth = ThemeResources.getDimension(R.dimen.contextmenu_item_width);
        final float dMaxWidth = ThemeResources.getDimension(R.dimen.contextmenu_item_width_max);
        final float dTextSize = ThemeResources.getDimension(R.dimen.contextmenu_item_textsize);
        float scWidth = dMinWidth;
        if(items != null) {
            // With no items the loop leaves 0, which the clamp below raises to the minimum.
            scWidth = 0;
            for (final Iterator iter = items.iterator(); iter.hasNext();) {
                ContextMenuItem item = (ContextMenuItem)iter.next();
                // A row counts an icon only when StringUtils2.isNotEmpty accepts the name, while
                // getView draws an icon for any non-null name.
                final boolean hasImage = StringUtils2.isNotEmpty(item.getIconName());

                final TextView testTextView = new TextView(context);
                testTextView.setText(item.getText());
                testTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dTextSize);
                // AT_MOST lets the text take its natural size, capped by DeviceInfo.sizeA across
                // and DeviceInfo.sizeB down.
                testTextView.measure(MeasureSpec
                        .makeMeasureSpec(DeviceInfo.sizeA, MeasureSpec
                                .AT_MOST), MeasureSpec
                        .makeMeasureSpec(DeviceInfo.sizeB, MeasureSpec
                                .AT_MOST));
                float itemWidth = testTextView.getMeasuredWidth()
                        + textPaddingLeft * 2;

                if(hasImage) {
                    itemWidth += iconWidth + iconPadding * 2;
                }
                scWidth = Math.max(scWidth, itemWidth);
            }
            if(scWidth < dMinWidth) {
                scWidth = dMinWidth;
            }
        }
        return scWidth;
    }    
    
    public final void addItem(String text, int id) {
        this.addItem(text, id, null);
    }

    /**
     * A null icon name leaves the item without an icon, so getView clears any compound drawable
     * left on its reused row.
     */
    public final void addItem(String text, int id, String iconName) {
        ContextMenuItem item = new ContextMenuItem();
        item.setText(text);
        item.setItemId(id);
        if (iconName != null) {
            item.setIcon(iconName);
        }

        items.add(item);
    }

    /**
     * Only the items and the tag are reset; cached row views stay for reuse by index.
     */
    public final void clear() {
        items.clear();
        selectedTag = null;
    }

    public final Object getTag() {
        return selectedTag;
    }

    public final void setTag(Object tag) {
        selectedTag = tag;
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Positions out of range return 0, the same as an item whose id was never set, whereas getItem
     * throws there.
     */
    public final long getItemId(int position) {
        if (position < items.size() && position>=0) {
            ContextMenuItem contextMenuItem = (ContextMenuItem)items.get(position);
            return contextMenuItem.getItemId();
        }
        return 0;
    }

    /**
     * Ignores convertView and keeps one TextView per position in its own cache across calls.
     */
    public final View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = null;
        if(position < itemViews.size()) {
            textView = (TextView)itemViews.get(position);
        }

        if (textView == null) {
            final ThemeManager themeManager = ThemeManager.getInstance();
            themeManager.refresh();
            LayoutInflater factory = LayoutInflater.from(context);
            int textPaddingLeft = (int) 
                    ThemeResources.getDimension(R.dimen.contextmenu_item_text_padding_left);
            // The loop body runs once: it inflates one row, styles it the way refreshStyle does
            // and caches it.
            for(int i=0; i<= 0; i++){
                textView = (TextView) factory.inflate(R.layout.contextmenu_item, 
                        parent, false);
                textView.setTextColor(ThemeResources
                        .getColorStateList("context_menu_text_color_selector.xml"));
                textView.setBackgroundDrawable(ThemeResources
                        .getDrawable("contextmenu_item_bg_selector.xml"));
                textView.setPadding(textPaddingLeft, 0, 0, 0);
                itemViews.add(textView);
            }
        }

        ContextMenuItem item = (ContextMenuItem) getItem(position);
        if (item != null) {
            textView.setText(item.getText());

            if (item.getIconName() != null) {
                final ThemeManager themeManager = ThemeManager.getInstance();
                themeManager.refresh();
                Drawable drawable = ThemeResources.getDrawable(item.getIconName());
                if (drawable != null) {
                    // setCompoundDrawables draws with the drawable's own bounds, so the bounds are
                    // set to the icon size first.
                    drawable.setBounds(0, 0, iconWidth, iconHeight);
                    textView.setCompoundDrawables(drawable, null, null, null);
                    textView.setCompoundDrawablePadding(iconPadding);
                }
            } else {
                textView.setCompoundDrawables(null, null, null, null);
            }
            textView.setEnabled(item.isEnabled());
        }
        return textView;
    }

    /**
     * -1 is AdapterView's ignore type, so the list's recycler holds none of these views and the
     * adapter relies on its own cache.
     */
    public final int getItemViewType(int position) {
        return -1;
    }
}
