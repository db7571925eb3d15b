/*
 * A ListView that takes its background, divider, selector, scroll thumb and overscroll drawables
 * from the current theme. It applies them once when constructed and again whenever a THEME_CHANGED
 * notification arrives.
 */
package com.uc.browser.filemanager.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.ViewHelper2;

public final class ThemedListView extends ListView implements NotifyListener {
    public ThemedListView(Context context) {
        super(context);
        setVerticalFadingEdgeEnabled(false);
        applyTheme();
        NotificationCenter.getInstance().register(this, NotificationCenter.THEME_CHANGED);
    }

    /**
     * Public, so callers can reapply the theme outside the notification path.
     */
    public void applyTheme() {
        ThemeManager.getInstance().ensureInitialized();
        setBackgroundColor(ThemeResources.getColor("filemanager_filelist_background_color"));
        // The cache color hint is the color Android draws behind rows while scrolling; it has its
        // own theme key.
        setCacheColorHint(ThemeResources.getColor("filemanager_listview_slid_background_color"));
        setDivider(new ColorDrawable(ThemeResources.getColor("filemanager_listview_divider_color")));
        // setDivider takes the drawable's intrinsic height, which a ColorDrawable lacks, so the
        // height is set afterwards; reversing the order would lose it.
        setDividerHeight((int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_divider_height));
        // A transparent selector means pressed rows draw no highlight from the list itself.
        setSelector(android.R.color.transparent);
        ViewHelper2.setVerticalScrollThumb(this, ThemeResources.getDrawable("scrollbar_thumb.9.png"));
        ViewHelper2.setAbsListViewEdgeGlow(this, ThemeResources.getDrawable("overscroll_edge.png"), ThemeResources.getDrawable("overscroll_glow.png"));
    }

    @Override
    public void notify(NotifyEvent msg) {
        if (NotificationCenter.THEME_CHANGED == msg.type) {
            applyTheme();
        }
    }
}
