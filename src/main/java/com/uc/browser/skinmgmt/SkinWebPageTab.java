/*
 * Builds and recolors a themed preview page for a toolbar tab: a scroll view holding a padded
 * frame with a title, a description, a divider and a grid of theme icons, with a border drawn on
 * top. getView creates the tree once. populate then fills the grid from theme rows and records the
 * row whose id matches, and applySelectedColors recolors the page and marks icons from that row.
 * In night mode the text, divider and border colors come from the current theme instead. Icon
 * clicks go to the listener given at construction, and the toolbar callbacks here change nothing.
 */
package com.uc.browser.skinmgmt;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.SettingModel;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.resource.ResourceHelper;
import com.uc.widget.toolbar.ToolbarItem;
import com.uc.widget.toolbar.ToolbarItems;

import java.util.ArrayList;
import java.util.List;

/**
 * Theme rows are Object[]: [0] id string, [1] label, [2] outer and [3] inner icon colors. Rows
 * that also set page colors carry [4] and [5].
 */
public final class SkinWebPageTab implements com.uc.framework.ToolbarItem {
    /**
     * Attached to every icon that populate builds; icon taps reach only this listener.
     */
    View.OnClickListener clickListener;
    Context context;
    /**
     * Its border color follows the selected row's [5] or, in night mode, the theme's space color.
     */
    SkinBorderView borderView;
    ImageView dividerView;
    /**
     * Raw list of WebPageThemeIconView; refresh, selectItem and applySelectedColors cast each
     * element to that type.
     */
    List items;
    ThumbnailGridLayout itemGrid;
    /**
     * Null until selectItem finds a matching id. populate replaces the icons but not this field,
     * so a row from an earlier list can stay selected.
     */
    private Object[] selectedItem;
    private FrameLayout contentFrame;
    /**
     * Only applySelectedColors sets its background; the night-mode branches leave it as it was
     * last set.
     */
    private LinearLayout contentLayout;
    private LinearLayout titleLayout;
    private ScrollView scrollView;
    TextView contentView;
    TextView titleView;

    /**
     * Only stores its arguments; no views exist until getView runs.
     */
    public SkinWebPageTab(Context context2, View.OnClickListener onClickListener) {
        this.context = context2;
        this.clickListener = onClickListener;
        // Holds the icon views in the same order they are added to itemGrid.
        this.items = new ArrayList();
    }

    /**
     * Taps on the toolbar item are ignored; theme icons use clickListener instead.
     */
    @Override
    public final void onItemClick(ToolbarItem toolbarItem) {
    }

    @Override
    public final void onItemLongClick(ToolbarItem toolbarItem) {
    }

    @Override
    public final String getTitle() {
        return ResourceHelper.getString(2419);
    }

    /**
     * The state value is ignored, so the tab looks the same in every state.
     */
    @Override
    public final void setState(byte state) {
    }

    @Override
    public final void setMenuInfo(ToolbarItems toolbarItems) {
        ToolbarItem cornerToolbarItem = new ToolbarItem(this.context);
        cornerToolbarItem.setEnabled(false);
        // Adds one toolbar item that is disabled; onItemClick ignores clicks anyway.
        toolbarItems.addItem(cornerToolbarItem);
    }

    /**
     * Does nothing; the views come from getView and their content from populate.
     */
    @Override
    public final void show() {
    }

    @Override
    public final void refresh() {
        // Icons reload theme colors first. The selected row's colors apply next, and night mode
        // overrides text, divider and border colors last.
        for (WebPageThemeIconView webPageThemeIconView : (List<WebPageThemeIconView>) this.items) {
            webPageThemeIconView.updateFromTheme();
        }
        // Does nothing when no six-element row is selected, so the page then keeps its earlier
        // colors.
        applySelectedColors();
        ThemeManager.getInstance().getTheme();
        // Unlike populate, this branch runs after applySelectedColors, so in night mode with a
        // six-element row selected, the content background and icon label colors still come from
        // that row.
        if (SettingModel.getBooleanValueByKey("IsNightMode")) {
            this.titleView.setTextColor(ThemeResources.getColor("skin_web_page_title_text_color"));
            this.contentView.setTextColor(ThemeResources.getColor("skin_web_page_content_text_color"));
            int color = ThemeResources.getColor("skin_web_page_space_color");
            this.dividerView.setBackgroundColor(color);
            this.borderView.setBorderColor(color);
        }
    }

    @Override
    public final View getView() {
        // The view tree is built once and reused. populate and refresh use its fields without null
        // checks, so this must run first.
        if (this.scrollView == null) {
            ThemeManager.getInstance().getTheme();
            this.scrollView = new ScrollView(this.context);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
            this.scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.scrollView.setVerticalFadingEdgeEnabled(false);
            this.scrollView.setHorizontalFadingEdgeEnabled(false);
            this.contentFrame = new FrameLayout(this.context);
            this.contentFrame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The same padding on all four sides insets both contentLayout and borderView from the
            // scroll view's edges.
            int dimension = (int) ThemeResources.getDimension(R.dimen.skin_tab_web_page_content_padding);
            this.contentFrame.setPadding(dimension, dimension, dimension, dimension);
            this.borderView = new SkinBorderView(this.context);
            // Fills the padded frame, so the border frames the whole content area.
            this.borderView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            this.contentLayout = new LinearLayout(this.context);
            this.contentLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.contentLayout.setOrientation(LinearLayout.VERTICAL);
            int dimension2 = (int) ThemeResources.getDimension(R.dimen.skin_tab_web_page_theme_view_padding);
            this.contentLayout.setPadding(dimension2, dimension2, dimension2, dimension2);
            this.titleLayout = new LinearLayout(this.context);
            this.titleLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.titleLayout.setOrientation(LinearLayout.VERTICAL);
            this.titleView = new TextView(this.context);
            this.titleView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Size unit 0 is raw pixels, matching the pixel dimension read from resources.
            this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) ThemeResources.getDimension(R.dimen.skin_tab_web_page_theme_title_text_size));
            this.titleView.setText(ThemeResources.getString(2425));
            this.contentView = new TextView(this.context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = (int) ThemeResources.getDimension(R.dimen.skin_tab_web_page_theme_content_top_marrgin);
            this.contentView.setLayoutParams(layoutParams);
            this.contentView.setText(ThemeResources.getString(2426));
            this.contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) ThemeResources.getDimension(R.dimen.skin_tab_web_page_theme_content_text_size));
            // Lines are spaced at 1.2 times the font's normal height with no extra pixels added.
            this.contentView.setLineSpacing(0.0f, 1.2f);
            this.dividerView = new ImageView(this.context);
            // Full width, one pixel tall.
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
            // Equal margins above and below keep the divider centered between the text block and
            // the grid.
            layoutParams2.topMargin = (int) ThemeResources.getDimension(R.dimen.skin_tab_web_page_theme_space_view_marrgin);
            layoutParams2.bottomMargin = (int) ThemeResources.getDimension(R.dimen.skin_tab_web_page_theme_space_view_marrgin);
            this.dividerView.setLayoutParams(layoutParams2);
            this.dividerView.setBackgroundColor(-2039584);
            this.itemGrid = new ThumbnailGridLayout(this.context);
            this.itemGrid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int dimension3 = (int) ThemeResources.getDimension(R.dimen.skin_tab_web_page_theme_item_view_width);
            int dimension4 = (int) ThemeResources.getDimension(R.dimen.skin_tab_web_page_theme_item_view_height_intl);
            int dimension5 = (int) ThemeResources.getDimension(R.dimen.skin_tab_web_page_theme_item_view_min_horizontal_space);
            int dimension6 = (int) ThemeResources.getDimension(R.dimen.skin_tab_web_page_theme_item_view_vertical_space);
            ThumbnailGridLayout thumbnailGridLayout = this.itemGrid;
            // The grid's cell size and spacing are plain fields, so requestLayout is needed for it
            // to measure again with the new values.
            thumbnailGridLayout.cellWidth = dimension3;
            thumbnailGridLayout.cellHeight = dimension4;
            thumbnailGridLayout.horizontalSpacing = dimension5;
            thumbnailGridLayout.verticalSpacing = dimension6;
            thumbnailGridLayout.requestLayout();
            // Resulting tree: scrollView holds contentFrame, which holds contentLayout and
            // borderView; contentLayout stacks the title block, the divider and the grid from top
            // to bottom.
            this.titleLayout.addView(this.titleView);
            this.titleLayout.addView(this.contentView);
            this.contentLayout.addView(this.titleLayout);
            this.contentLayout.addView(this.dividerView);
            this.contentLayout.addView(this.itemGrid);
            this.contentFrame.addView(this.contentLayout);
            // Added after contentLayout so the border draws over it.
            this.contentFrame.addView(this.borderView);
            this.scrollView.addView(this.contentFrame);
        }
        // Later calls return this same instance rather than building a new tree.
        return this.scrollView;
    }

    /**
     * Clears old icons and builds one per row. Each row needs a String at [1] and Integers at [2]
     * and [3].
     */
    public final void populate(List list, String str) {
        // The grid and items are emptied together so that items keeps the grid's order.
        this.itemGrid.removeAllViews();
        this.items.clear();
        // Rows are cast without checks: a row with fewer than four elements throws
        // ArrayIndexOutOfBoundsException, and a wrong type at [1], [2] or [3] throws
        // ClassCastException.
        for (Object[] objArr : (List<Object[]>) list) {
            WebPageThemeIconView webPageThemeIconView = new WebPageThemeIconView(this.context);
            // The whole row stays on the icon so selectItem and applySelectedColors can read its
            // id at [0].
            webPageThemeIconView.items = objArr;
            webPageThemeIconView.text = (String) objArr[1];
            webPageThemeIconView.outerColor = (Integer) objArr[2];
            webPageThemeIconView.innerColor = (Integer) objArr[3];
            // Redraws the icon with the text and colors just assigned.
            webPageThemeIconView.invalidate();
            webPageThemeIconView.setOnClickListener(this.clickListener);
            this.items.add(webPageThemeIconView);
            this.itemGrid.addView(webPageThemeIconView);
        }
        // An id with no matching row leaves the previous selection in place.
        selectItem(str);
        // Night mode keeps theme colors for text, divider and border and skips
        // applySelectedColors, so icon selection marks are not updated here.
        if (SettingModel.getBooleanValueByKey("IsNightMode")) {
            ThemeManager.getInstance().getTheme();
            this.titleView.setTextColor(ThemeResources.getColor("skin_web_page_title_text_color"));
            this.contentView.setTextColor(ThemeResources.getColor("skin_web_page_content_text_color"));
            int color = ThemeResources.getColor("skin_web_page_space_color");
            this.dividerView.setBackgroundColor(color);
            this.borderView.setBorderColor(color);
            // Returning here skips applySelectedColors, so the content background and icon label
            // colors keep whatever they had before this call.
            return;
        }
        applySelectedColors();
    }

    /**
     * str must be non-null. When several rows share the id, the last one wins.
     */
    public final void selectItem(String str) {
        // Every icon is compared with no early exit: with row ids "1", "2", "1" and str "1", the
        // third row ends up selected.
        for (WebPageThemeIconView webPageThemeIconView : (List<WebPageThemeIconView>) this.items) {
            Object[] objArr = webPageThemeIconView.items;
            // A row whose [0] is null never matches, because String.equals returns false for a
            // null argument; with no icons, str is never touched.
            if (str.equals((String) objArr[0])) {
                this.selectedItem = objArr;
            }
        }
    }

    /**
     * Uses titleView, contentView, contentLayout, dividerView and borderView directly, so getView
     * must have run before a six-element row is selected and this is called.
     */
    public final void applySelectedColors() {
        // Only six-element rows carry page colors. A null or shorter selection leaves colors and
        // icon marks untouched.
        if (this.selectedItem != null && this.selectedItem.length == 6) {
            // [2] is the content background, [3] title and icon text, [4] content text, [5]
            // divider and border.
            int intValue = ((Integer) this.selectedItem[2]).intValue();
            int intValue2 = ((Integer) this.selectedItem[3]).intValue();
            int intValue3 = ((Integer) this.selectedItem[4]).intValue();
            int intValue4 = ((Integer) this.selectedItem[5]).intValue();
            // The title and the icon labels take their color from [3], so they get the same color
            // here.
            this.titleView.setTextColor(intValue2);
            this.contentView.setTextColor(intValue3);
            this.contentLayout.setBackgroundColor(intValue);
            this.dividerView.setBackgroundColor(intValue4);
            this.borderView.setBorderColor(intValue4);
            // The id of the selected row decides which icons get the selection mark below.
            String themeId = (String) this.selectedItem[0];
            ThemeManager.getInstance().getTheme();
            "5".equals(themeId);
            // Both texts are reset from the same string resources that getView used.
            if (this.titleView != null) {
                this.titleView.setText(ThemeResources.getString(2425));
            }
            if (this.contentView != null) {
                this.contentView.setText(ThemeResources.getString(2426));
            }
            // Every icon, selected or not, takes the title color for its label and is redrawn.
            for (WebPageThemeIconView webPageThemeIconView : (List<WebPageThemeIconView>) this.items) {
                webPageThemeIconView.textColor = intValue2;
                webPageThemeIconView.invalidate();
                // Icons whose id equals the selected id are marked and all others are cleared.
                if (themeId.equals((String) webPageThemeIconView.items[0])) {
                    webPageThemeIconView.setThemeSelected(true);
                } else {
                    webPageThemeIconView.setThemeSelected(false);
                }
            }
        }
    }
}
