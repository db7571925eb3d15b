/*
 * Shows one cell of the tool box grid: an icon, a cover, a title and a progress bar inflated from
 * a layout. The cell shows the item that its ToolBoxDataSource returns for its stored position. It
 * binds whenever the position or the source changes, but only once both are set, and it passes
 * clicks back to the source with that same position. The bar and cover start hidden. ToolBoxWindow
 * shows them while a download runs, and reset() restores the idle look.
 */
package com.uc.browser.toolbox;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;

public class ToolBoxItemView extends RelativeLayout {
    View coverView;
    private ImageView iconView;
    private ToolBoxDataSource dataSource;
    TextView titleView;
    /**
     * A value of -1 means no position. bindData and onClick do nothing until a position of 0 or
     * more is set.
     */
    private int position;
    ToolBoxProgressBar progressBar;

    public ToolBoxItemView(Context context) {
        super(context);
        initViews();
    }

    public ToolBoxItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    public ToolBoxItemView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initViews();
    }

    private void initViews() {
        // Starts unbound, so the updateTheme and bindData calls make no data lookups before
        // setPosition.
        position = -1;
        LayoutInflater.from(mContext).inflate(R.layout.tool_box_item_view, this, true);
        coverView = findViewById(R.id.tool_box_item_view_icon_cover);
        iconView = (ImageView) findViewById(R.id.tool_box_item_view_icon);
        titleView = (TextView) findViewById(R.id.tool_box_item_view_title);
        progressBar = (ToolBoxProgressBar) findViewById(R.id.tool_box_item_view_progress_bar);
        // Both stay hidden until a download starts, because ToolBoxWindow.resetItemProgress is
        // what makes them visible.
        progressBar.setVisibility(View.INVISIBLE);
        coverView.setVisibility(View.INVISIBLE);
        updateTheme();
    }

    /**
     * Copies the current theme's bar drawables into the progress bar fields, which its next onDraw
     * uses, and sets the title color. It runs from initViews and refresh.
     */
    final void updateTheme() {
        ThemeManager instance = ThemeManager.getInstance();
        instance.getResources();
        this.progressBar.backgroundDrawable = ThemeResources.getDrawable("tool_box_item_view_progress_bar_background.9.png");
        this.progressBar.foregroundDrawable = ThemeResources.getDrawable("tool_box_item_view_progress_bar_foreground.9.png");
        this.titleView.setTextColor(ThemeResources.getColor("addon_shortcut_panel_text_color"));
    }

    /**
     * The title is the themed string for item.toolId. Add-on items load their icon themselves, and
     * other items take a themed drawable named by imagePath. A null item leaves the previous title
     * and icon in place.
     */
    private void bindData() {
        Drawable loadIcon;
        if (!(this.dataSource == null || this.position == -1)) {
            ToolBoxItemInfo item = this.dataSource.getItem(this.position);
            if (item != null) {
                this.titleView.setText(ThemeManager.getInstance().getResources().getUCString(item.toolId));
                ImageView imageView = this.iconView;
                Context context = this.mContext;
                if (item.isAddonImage) {
                    loadIcon = item.loadIcon(context);
                } else {
                    ThemeManager.getInstance().getResources();
                    loadIcon = ThemeResources.getDrawable(item.imagePath);
                }
                imageView.setBackgroundDrawable(loadIcon);
            }
        }
    }

    /**
     * A negative position becomes -1 without rebinding, so the old title and icon stay on screen.
     */
    public final void setPosition(int position) {
        if (position >= 0) {
            this.position = position;
            bindData();
            return;
        }
        this.position = -1;
    }

    /**
     * A null source is allowed, and bindData then skips the lookup.
     */
    public final void setDataSource(ToolBoxDataSource dataSource) {
        this.dataSource = dataSource;
        bindData();
    }

    /**
     * Restores only the download look: bar hidden and back at 0, cover hidden, title shown. The
     * bound title and icon stay as they are.
     */
    public final void reset() {
        this.progressBar.setVisibility(View.INVISIBLE);
        this.coverView.setVisibility(View.INVISIBLE);
        this.titleView.setVisibility(View.VISIBLE);
        this.progressBar.setProgress(0);
    }

    /**
     * Uses the cell's own stored position, which ToolBoxView.onItemClick depends on instead of the
     * grid's position.
     */
    public void onClick(View view) {
        if (this.dataSource != null && this.position != -1) {
            this.dataSource.performItemClick(this.position);
        }
    }

    /**
     * The theme dimension is cut to an int. ToolBoxView uses it for the grid column width and the
     * panel width.
     */
    public static int getItemWidth() {
        ThemeManager instance = ThemeManager.getInstance();
        instance.getResources();
        return (int) ThemeResources.getDimension(R.dimen.tool_box_item_view_width);
    }

    public static int getItemHeight() {
        ThemeManager instance = ThemeManager.getInstance();
        instance.getResources();
        return (int) ThemeResources.getDimension(R.dimen.tool_box_item_view_height);
    }

    /**
     * Re-applies the theme, then rebinds, so themed icons and titles are looked up again.
     */
    public final void refresh() {
        updateTheme();
        bindData();
    }
}
