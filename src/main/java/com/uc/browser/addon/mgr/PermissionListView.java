/*
 * Scrolling vertical list of permission rows. Callers set items to PermissionItem objects and then
 * call refreshItems, which builds one PermissionItemView for each non-null entry inside a single
 * inner LinearLayout.
 */
package com.uc.browser.addon.mgr;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.uc.util.hosts.ThemeResources;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ViewHelper2;

import java.util.ArrayList;
import java.util.Iterator;

final class PermissionListView extends ScrollView {
    private LinearLayout container;
    ArrayList items;

    public PermissionListView(Context context) {
        super(context);
        ThemeManager.getInstance().getTheme();
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
        ViewHelper2.setVerticalScrollThumb(this, ThemeResources.getDrawable("scrollbar_thumb.9.png"));
        ViewHelper2.setScrollViewEdgeGlow(this, ThemeResources.getDrawable("overscroll_edge.png"), ThemeResources.getDrawable("overscroll_glow.png"));
    }

    public final void refreshItems() {
        // A null or empty items list leaves the current rows in place instead of clearing them.
        // Otherwise every old row is removed before the new ones are added, so repeated calls do
        // not duplicate rows.
        if (items != null && items.size() != 0) {
            container.removeAllViewsInLayout();
            Context context = getContext();
            Iterator it = items.iterator();
            while (it.hasNext()) {
                PermissionItem item = (PermissionItem) it.next();
                if (item != null) {
                    PermissionItemView itemView = new PermissionItemView(context, item.name, item.detail);
                    container.addView(itemView);
                }
            }
        }
    }
}
