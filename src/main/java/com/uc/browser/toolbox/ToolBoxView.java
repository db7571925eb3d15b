/*
 * Lays out the tool box panel: a title, a divider line and a GridView fed by a ToolBoxAdapter
 * built with this view. ToolBoxWindow sets dataSource and notifies the adapter, and getItemView
 * looks up cells in itemViews by index for progress updates. Grid clicks go to the clicked
 * ToolBoxItemView, which calls the data source with its stored position. The static getViewWidth
 * and getViewHeight size the panel from theme dimensions for four columns and two rows.
 */
package com.uc.browser.toolbox;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.ViewHelper2;

import java.util.ArrayList;

public class ToolBoxView extends RelativeLayout implements AdapterView.OnItemClickListener {
    /**
     * Set from outside by ToolBoxWindow. Nothing in this class reads it.
     */
    ToolBoxDataSource dataSource;
    ToolBoxAdapter adapter;
    /**
     * Nothing in this class adds cells here, so getItemView returns null until other code fills
     * the list.
     */
    ArrayList itemViews;
    private GridView toolsGrid = null;
    private View dividerView = null;
    private TextView titleView = null;

    public ToolBoxView(Context context) {
        super(context);
        init();
    }

    public ToolBoxView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public ToolBoxView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init();
    }

    private void init() {
        this.itemViews = new ArrayList();
        this.adapter = new ToolBoxAdapter(this);
        // Inflation has to come first, because the findViewById calls and updateTheme read views
        // from tool_box_view.
        LayoutInflater.from(this.mContext).inflate(R.layout.tool_box_view, this, true);
        this.titleView = (TextView) findViewById(R.id.tool_box_view_title);
        this.dividerView = findViewById(R.id.tool_box_view_middle_line);
        this.toolsGrid = (GridView) findViewById(R.id.tool_box_view_tools_container);
        // Each column is one cell wide, the same width getViewWidth multiplies by four.
        this.toolsGrid.setColumnWidth(ToolBoxItemView.getItemWidth());
        this.toolsGrid.setVerticalFadingEdgeEnabled(false);
        // updateTheme reads the title, divider and grid views, so it must run after they are
        // found.
        updateTheme();
        this.toolsGrid.setOnItemClickListener(this);
        this.toolsGrid.setAdapter(this.adapter);
    }

    /**
     * Re-applies the background, title text, size and color, divider color, grid selector,
     * scrollbar thumb and edge glow drawables from the current theme.
     */
    final void updateTheme() {
        ThemeManager instance = ThemeManager.getInstance();
        instance.getResources();
        setBackgroundColor(ThemeResources.getColor("addon_shortcut_panel_bg_color"));
        this.titleView.setText(ThemeResources.getUCString(2395));
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.addon_shortcut_panel_title_text));
        this.titleView.setTextColor(ThemeResources.getColor("addon_shortcut_panel_title_text_color"));
        this.dividerView.setBackgroundColor(ThemeResources.getColor("addon_shortcut_panel_horizontal_divider_color"));
        this.toolsGrid.setSelector(ThemeResources.getDrawable("share_platform_item_bg.xml"));
        ViewHelper2.setVerticalScrollThumb(this.toolsGrid, ThemeResources.getDrawable("scrollbar_thumb.9.png"));
        ViewHelper2.setAbsListViewEdgeGlow(this.toolsGrid, ThemeResources.getDrawable("overscroll_edge.png"), ThemeResources.getDrawable("overscroll_glow.png"));
    }

    /**
     * An out-of-range index returns null, and the ToolBoxWindow callers check for that.
     */
    final ToolBoxItemView getItemView(int index) {
        if (index < 0 || index >= this.itemViews.size()) {
            return null;
        }
        return (ToolBoxItemView) this.itemViews.get(index);
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // Hands the click to the cell, so the position sent on is the one bound to the cell.
        if (view != null && (view instanceof ToolBoxItemView)) {
            ((ToolBoxItemView) view).onClick(view);
        }
    }

    /**
     * Adds the left margin, left padding, four item widths, four spacings minus 1, the right
     * padding and the right margin, then truncates. For example, margins of 10, paddings of 5,
     * items of 100 and spacing of 8 give 10+5+400+31+5+10 = 461.
     */
    public static int getViewWidth() {
        ThemeManager instance = ThemeManager.getInstance();
        instance.getResources();
        return (int) (0.0f + ThemeResources.getDimension(R.dimen.tool_box_scrollview_margin_left)
                + ThemeResources.getDimension(R.dimen.tool_box_tools_container_padding_left) + ToolBoxItemView.getItemWidth() * 4
                + (ThemeResources.getDimension(R.dimen.tool_box_tools_container_default_spacing) * 4.0f - 1.0f)
                + ThemeResources.getDimension(R.dimen.tool_box_tools_container_padding_right)
                + ThemeResources.getDimension(R.dimen.tool_box_scrollview_margin_right));
    }

    /**
     * Adds the title container, the divider, the top margin and padding, two item heights, and the
     * bottom padding and margin, with no spacing between rows. For example, 40+1+10+5+200+5+10
     * gives 271.
     */
    public static int getViewHeight() {
        ThemeManager instance = ThemeManager.getInstance();
        instance.getResources();
        return (int) (0.0f + ThemeResources.getDimension(R.dimen.tool_box_view_title_container_height)
                + ThemeResources.getDimension(R.dimen.tool_box_view_middle_line_height)
                + ThemeResources.getDimension(R.dimen.tool_box_scrollview_margin_top)
                + ThemeResources.getDimension(R.dimen.tool_box_tools_container_padding_top) + ToolBoxItemView.getItemHeight() * 2
                + ThemeResources.getDimension(R.dimen.tool_box_tools_container_padding_bottom)
                + ThemeResources.getDimension(R.dimen.tool_box_scrollview_margin_bottom));
    }
}
