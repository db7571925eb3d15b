/*
 * Base scrolling container for the property views. It stacks panels vertically inside padded
 * space, with a gap below each one. Its background color comes from the theme and is applied again
 * whenever a theme change notice arrives, because the view registers itself with the notification
 * center when it is built.
 */
package com.uc.browser.certificate;

import android.content.Context;
import android.content.res.Resources;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotifyListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

class PropertyScrollView extends ScrollView implements NotifyListener {
    private int paddingPx;
    private int panelMarginPx;
    private LinearLayout container;
    /**
     * One layout params object shared by every row: full width, height of its content, and a
     * bottom margin equal to the panel margin dimension.
     */
    private LinearLayout.LayoutParams rowParams;

    public PropertyScrollView(Context context) {
        super(context);
        Resources resources = getContext().getResources();
        this.paddingPx = (int) resources.getDimension(R.dimen.property_padding);
        this.panelMarginPx = (int) resources.getDimension(R.dimen.property_panel_margin);
        // The color is set before registering, so the view starts with the theme's color even
        // before any change notice.
        updateBackground();
        NotificationCenter.getInstance().register(this, NotificationCenter.THEME_CHANGED);
        setVerticalFadingEdgeEnabled(false);
        setHorizontalFadingEdgeEnabled(false);
        setPadding(this.paddingPx, this.paddingPx, this.paddingPx, this.paddingPx);
        this.container = new LinearLayout(context);
        this.container.setOrientation(LinearLayout.VERTICAL);
        addView(this.container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        this.rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.rowParams.bottomMargin = this.panelMarginPx;
        this.rowParams.topMargin = 0;
        this.rowParams.leftMargin = 0;
    }

    /**
     * Rows appear in call order, so subclasses decide the on-screen order by the order of their
     * addRow calls.
     */
    protected final void addRow(PropertyPanel content) {
        this.container.addView(content, this.rowParams);
    }

    private void updateBackground() {
        ThemeManager.getInstance().ensureInitialized();
        setBackgroundColor(ThemeResources.getColor("property_window_background_color"));
    }

    @Override
    public void notify(NotifyEvent event) {
        // Other event types are ignored.
        if (event.type == NotificationCenter.THEME_CHANGED) {
            updateBackground();
        }
    }
}
