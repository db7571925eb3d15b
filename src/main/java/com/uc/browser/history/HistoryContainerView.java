/*
 * Base view for the history screen. It holds three alternative content hosts and an empty-state
 * view, and the mode byte picks one of them. createFolder builds a folder of themed rows from
 * history records. refresh re-applies theme resources to whichever view the mode selects, so mode
 * and the matching host must be set before it runs. clearViews drops every child and every host
 * reference together.
 */
package com.uc.browser.history;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.IconCache;
import com.uc.browser.IField;
import com.uc.customview.BaseView;
import com.uc.customview.EmptyView;
import com.uc.customview.ExpandItemView;
import com.uc.customview.OnItemClickListener;
import com.uc.customview.fill.GroupContainer;
import com.uc.customview.wrapper.ViewHost;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.ThemeDrawables;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HistoryContainerView extends LinearLayout implements HistoryItemClickListener {
    View contentView;
    @IField("orderByDateView")
    ViewHost orderByDateView;
    ViewHost listView;
    ViewHost groupView;
    /**
     * Picks what refresh restyles: 1 is orderByDateView, 2 is listView, 3 is groupView, and any
     * other value is the empty view. It starts at 0, so a fresh container refreshes only the empty
     * view.
     */
    byte mode = (byte) 0;
    OnItemClickListener listener;
    View emptyView;
    LayoutParams listLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    /**
     * When true, rows get no bookmark star on the right, either when they are built or when they
     * are restyled.
     */
    boolean hideBookmarkStar = false;

    public HistoryContainerView(Context context, boolean hideBookmarkStar) {
        super(context);
        this.hideBookmarkStar = hideBookmarkStar;
    }

    @Override
    public void onClick(HistoryItemView historyItemView) {
    }

    /**
     * Re-themes the empty-state image, title and description. It does nothing until emptyView is
     * set, and each of the three ids must resolve inside that view.
     */
    final void updateEmptyView() {
        if (this.emptyView != null) {
            ThemeManager.getInstance().getResources();
            ((ImageView) this.emptyView.findViewById(R.id.historymanager_empty_view_image)).setImageDrawable(ThemeResources.getDrawable("no_history.png"));
            TextView textView = (TextView) this.emptyView.findViewById(R.id.historymanager_empty_view_history_no_record);
            ThemeManager.getInstance().getResources();
            textView.setText(ThemeResources.getString(403));
            textView.setTextColor(ThemeResources.getColor("history_empty_title_color"));
            TextView descriptionView = (TextView) this.emptyView.findViewById(R.id.historymanager_empty_view_history_no_record_description);
            ThemeManager.getInstance().getResources();
            descriptionView.setText(ThemeResources.getString(404));
            descriptionView.setTextColor(ThemeResources.getColor("history_empty_description_color"));
        }
    }

    /**
     * Re-themes every child of a group container in place. Folder headers get their text colors
     * and group background, history rows get background, favicon, text colors and bookmark star,
     * and EmptyView children reload their resources. The container's slider and divider values are
     * set last. Shared drawables and colors are fetched once, before the loop.
     */
    private void styleListItems(GroupContainer groupContainer) {
        ThemeDrawables themeDrawables = new ThemeDrawables();
        ThemeResources resources = ThemeManager.getInstance().getResources();
        Drawable defaultIcon = ThemeResources.getDrawable("bookmark_item_lefticon.png");
        int titleColor = ThemeDrawables.getTitleColor(false);
        int color = ThemeResources.getColor("bookmark_item_desc_color");
        IconCache instance = IconCache.getInstance();
        Drawable[] itemBackgrounds = themeDrawables.getItemBackgrounds();
        ArrayList arrayList = groupContainer.children;
        for (int i = 0; i < arrayList.size(); i++) {
            BaseView baseView = (BaseView) arrayList.get(i);
            if (baseView instanceof ExpandItemView) {
                ExpandItemView expandItemView = (ExpandItemView) baseView;
                expandItemView.normalColor = ThemeResources.getColor("baselist_foldingbar_text_default_color");
                expandItemView.selectedColor = ThemeResources.getColor("baselist_foldingbar_text_focused_color");
                expandItemView.setBackgroundDrawable(themeDrawables.getGroupBackgrounds());
            } else if (baseView instanceof HistoryItemView) {
                HistoryItemView historyItemView = (HistoryItemView) baseView;
                historyItemView.setBackgroundDrawable(itemBackgrounds);
                String iconPath = instance.getIconPath(historyItemView.item.getUrl());
                Drawable icon = defaultIcon;
                // A row's favicon comes from the icon cache path for its URL. With no path, or
                // with a path the theme cannot load, the default left icon is used, and only a
                // favicon that did load is tinted.
                if (iconPath != null) {
                    Drawable pathIcon = ThemeResources.getDrawable(iconPath);
                    if (pathIcon == null) {
                        pathIcon = defaultIcon;
                    } else {
                        resources.applyTint(pathIcon);
                    }
                    icon = pathIcon;
                }
                historyItemView.setLeftIcon(icon);
                historyItemView.setIconScale(0);
                // Both entries of each color pair are set alike, so titles and subtitles keep a
                // single color.
                historyItemView.titleColors[0] = titleColor;
                historyItemView.titleColors[1] = titleColor;
                historyItemView.subtitleColors[0] = color;
                historyItemView.subtitleColors[1] = color;
                if (!this.hideBookmarkStar) {
                    if (historyItemView.item.isInBookmark()) {
                        historyItemView.setRightIcon(ThemeResources.getDrawable("bookmark_star_selected.png"));
                    } else {
                        historyItemView.setRightIcon(ThemeResources.getDrawable("bookmark_star_default.png"));
                    }
                }
            } else if (baseView instanceof EmptyView) {
                ((EmptyView) baseView).loadResources();
            }
        }
        groupContainer.setSliderDrawable(ThemeResources.getDrawable("baselist_scrollbar_bg.xml"));
        groupContainer.dividerColor = ThemeResources.getColor("baselist_divider_color");
        groupContainer.headerHeight = ThemeResources.getColor("baselist_foldingbar_divider_color");
    }

    /**
     * Removes all children and forgets every host and the empty view. Mode is not reset, so new
     * hosts must be set before refresh runs again.
     */
    final void clearViews() {
        removeAllViews();
        this.listView = null;
        this.orderByDateView = null;
        this.groupView = null;
        this.emptyView = null;
    }

    /**
     * Builds a collapsible folder with one new HistoryItemView row per list element, in list
     * order. Each row is sized, padded, colored and given icons from theme values, and is wired to
     * the given listener and selectable flag. An empty list yields an empty folder.
     */
    final ExpandItemView createFolder(List list, HistoryItemClickListener historyItemClickListener, boolean selectable) {
        ThemeDrawables themeDrawables = new ThemeDrawables();
        ExpandItemView expandItemView = new ExpandItemView();
        ThemeResources resources = ThemeManager.getInstance().getResources();
        expandItemView.setBackgroundDrawable(themeDrawables.getGroupBackgrounds());
        // Height, text sizes, paddings and margins are read once and reused for every row.
        expandItemView.mHeight = (int) ThemeResources.getDimension(R.dimen.bookmarkitem_height);
        int titleSize = (int) ThemeResources.getDimension(R.dimen.bookmarkitem_title);
        expandItemView.paint.setTextSize(titleSize);
        int subtitleSize = (int) ThemeResources.getDimension(R.dimen.bookmarkitem_desc);
        int paddingLeft = (int) ThemeResources.getDimension(R.dimen.bookmarkitem_paddingleft);
        // Only left and right padding go on the folder itself; each row gets all four.
        expandItemView.setPaddingLeft(paddingLeft);
        int paddingTop = (int) ThemeResources.getDimension(R.dimen.bookmarkitem_paddingtop);
        int paddingRight = (int) ThemeResources.getDimension(R.dimen.bookmarkitem_paddingright);
        expandItemView.setPaddingRight(paddingRight);
        int paddingBottom = (int) ThemeResources.getDimension(R.dimen.bookmarkitem_paddingbottom);
        int leftIconMargin = (int) ThemeResources.getDimension(R.dimen.bookmarkitem_lefticon_margin);
        int rightIconMargin = (int) ThemeResources.getDimension(R.dimen.history_item_righticon_margin_left);
        Drawable[] itemBackgrounds = themeDrawables.getItemBackgrounds();
        Drawable defaultIcon = ThemeResources.getDrawable("bookmark_item_lefticon.png");
        expandItemView.normalColor = ThemeResources.getColor("baselist_foldingbar_text_default_color");
        expandItemView.selectedColor = ThemeResources.getColor("baselist_foldingbar_text_focused_color");
        int titleColor = ThemeDrawables.getTitleColor(false);
        int color = ThemeResources.getColor("bookmark_item_desc_color");
        int iconSize = (int) ThemeResources.getDimension(R.dimen.bookmarkitem_fav_icon_size);
        IconCache instance = IconCache.getInstance();
        int i = 0;
        Iterator it = list.iterator();
        while (true) {
            // position holds the index of the current row and i runs one ahead. For a three-item
            // list, rows get positions 0, 1 and 2, and the loop returns on the fourth pass, when
            // the iterator is empty.
            int position = i;
            if (!it.hasNext()) {
                return expandItemView;
            }
            HistoryItemView historyItemView = new HistoryItemView(selectable);
            historyItemView.setLeftIconSize(0, iconSize, iconSize);
            i = position + 1;
            historyItemView.position = position;
            // Each element is cast here, so any element that is not HistoryItemData throws
            // ClassCastException.
            historyItemView.item = (HistoryItemData) it.next();
            historyItemView.titleSize = titleSize;
            historyItemView.subtitleSize = subtitleSize;
            historyItemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            historyItemView.leftIconGap = leftIconMargin;
            // The left icon margin also serves as the text end padding.
            historyItemView.textPaddingEnd = leftIconMargin;
            historyItemView.setTitle(historyItemView.item.getName());
            historyItemView.setSubtitle(historyItemView.item.getUrl());
            historyItemView.clickListener = historyItemClickListener;
            historyItemView.setBackgroundDrawable(itemBackgrounds);
            // Same icon choice as in styleListItems: the cached favicon, tinted, if it loads, and
            // the default icon otherwise.
            String iconPath = instance.getIconPath(historyItemView.item.getUrl());
            Drawable icon = defaultIcon;
            if (iconPath != null) {
                icon = ThemeResources.getDrawable(iconPath);
                if (icon == null) {
                    icon = defaultIcon;
                } else {
                    resources.applyTint(icon);
                }
            }
            historyItemView.setLeftIcon(icon);
            historyItemView.setIconScale(0);
            historyItemView.titleColors[0] = titleColor;
            historyItemView.titleColors[1] = titleColor;
            historyItemView.subtitleColors[0] = color;
            historyItemView.subtitleColors[1] = color;
            // The right icon gap is set only here, at creation; neither restyle path touches it.
            historyItemView.rightIconGap = rightIconMargin;
            if (!this.hideBookmarkStar) {
                if (historyItemView.item.isInBookmark()) {
                    historyItemView.setRightIcon(ThemeResources.getDrawable("bookmark_star_selected.png"));
                } else {
                    historyItemView.setRightIcon(ThemeResources.getDrawable("bookmark_star_default.png"));
                }
            }
            expandItemView.addChild(historyItemView);
        }
    }

    /**
     * Re-applies theme resources to the view the current mode selects. Modes 1 and 3 both use
     * styleListItems and differ only in the host they read. Mode 2 restyles its list rows here,
     * and any other mode updates the empty view. For modes 1 and 3 the host must be non-null,
     * since its baseView is read directly.
     */
    public void refresh() {
        Drawable icon;
        if (this.mode == 1) {
            styleListItems((GroupContainer) this.orderByDateView.baseView);
        } else if (this.mode == 2) {
            HistoryListView historyListView = (HistoryListView) this.listView.baseView;
            // Only mode 2 tolerates a missing base view, in which case the whole restyle is
            // skipped.
            if (historyListView != null) {
                ThemeResources resources = ThemeManager.getInstance().getResources();
                Drawable[] itemBackgrounds = new ThemeDrawables().getItemBackgrounds();
                historyListView.setSliderDrawable(ThemeResources.getDrawable("baselist_scrollbar_bg.xml"));
                historyListView.dividerColor = ThemeResources.getColor("baselist_divider_color");
                int childCount = historyListView.getChildCount();
                Drawable defaultIcon = ThemeResources.getDrawable("bookmark_item_lefticon.png");
                int titleColor = ThemeDrawables.getTitleColor(false);
                int color = ThemeResources.getColor("bookmark_item_desc_color");
                IconCache instance = IconCache.getInstance();
                for (int i = 0; i < childCount; i++) {
                    // Each child is cast to HistoryItemView, so the list must hold only rows; null
                    // children are skipped. Unlike styleListItems, this branch does not re-theme
                    // bookmark stars.
                    HistoryItemView historyItemView = (HistoryItemView) historyListView.getChildAt(i);
                    if (historyItemView != null) {
                        historyItemView.setBackgroundDrawable(itemBackgrounds);
                        String iconPath = instance.getIconPath(historyItemView.item.getUrl());
                        icon = defaultIcon;
                        if (iconPath != null) {
                            icon = ThemeResources.getDrawable(iconPath);
                            if (icon == null) {
                                icon = defaultIcon;
                            } else {
                                resources.applyTint(icon);
                            }
                        }
                        historyItemView.setLeftIcon(icon);
                        historyItemView.setIconScale(0);
                        historyItemView.titleColors[0] = titleColor;
                        historyItemView.titleColors[1] = titleColor;
                        historyItemView.subtitleColors[0] = color;
                        historyItemView.subtitleColors[1] = color;
                    }
                }
            }
        } else if (this.mode == 3) {
            styleListItems((GroupContainer) this.groupView.baseView);
        } else {
            // Mode 0, the starting value, also lands here.
            updateEmptyView();
        }
    }
}
