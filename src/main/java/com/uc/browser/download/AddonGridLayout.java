/*
 * Places addon item views on a grid of equal cells. DownloadAddonBar sets columnCount, rowCount
 * and horizontalGap, and gives each child GridItemLayoutParams holding its row and column.
 * onMeasure turns these into pixel offsets and exact sizes stored back in the params, and onLayout
 * places each visible child at those offsets plus padding. Cell size comes from theme dimensions
 * read once at construction.
 */
package com.uc.browser.download;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.MelvaLor.internet.org.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.device.DeviceInfo;

final class AddonGridLayout extends ViewGroup {
    int columnCount;
    /**
     * Extra space between columns that spreads the leftover screen width; it stays 0 until
     * populateItems sets it.
     */
    int horizontalGap;
    int itemCount;
    /**
     * Only ever assigned 0, so rows touch and the row term in the height and y sums adds nothing.
     */
    private int verticalGap;
    /**
     * Full cell width in pixels; child margins are taken out of it, not added to it.
     */
    int itemWidth;
    private int itemHeight;
    int rowCount;
    final DownloadAddonBar owner;
    
    public AddonGridLayout(final DownloadAddonBar owner, final Context context) {
        super(context);
        this.horizontalGap = 0;
        this.verticalGap = 0;
        this.owner = owner;
        final ThemeManager theme = ThemeManager.getInstance();
        theme.getCurrentTheme();
        this.itemWidth = (int)ThemeResources.getDimension(R.dimen.download_addon_item_width);
        this.itemHeight = (int)ThemeResources.getDimension(R.dimen.download_addon_item_height);
        this.applyBackground();
    }
    
    /**
     * Paints the whole grid with the current theme's download_addon_bg colour.
     */
    final void applyBackground() {
        final ThemeManager theme = ThemeManager.getInstance();
        theme.getCurrentTheme();
        final int h = ThemeResources.getColor("download_addon_bg");
        this.setBackgroundColor(h);
    }
    
    /**
     * Width is always the device screen width, whatever the spec says. Height is the rows of cells
     * plus vertical padding, raised to the spec's size when that is larger: rowCount 2 and
     * itemHeight 100 with no padding give 200, but a spec size of 300 gives 300.
     */
    @Override protected final void onMeasure(final int arg1, final int arg2) {
        int arg3 = arg2;
        int size = View.MeasureSpec.getSize(arg3);
        this.setPadding(this.getPaddingLeft(), this.getPaddingTop(), this.getPaddingRight(), this.getPaddingBottom());
        int max = DeviceInfo.screenWidth;
        int n = this.getPaddingTop() + this.getPaddingBottom() + this.rowCount * this.itemHeight + (this.rowCount - 1) * this.verticalGap;
        if (n < size) {
            n = size;
        }
        this.setMeasuredDimension(max, n);
        for (int childCount = this.getChildCount(), i = 0; i < childCount; ++i) {
            final View child = this.getChildAt(i);
            int itemWidth = this.itemWidth;
            int itemHeight = this.itemHeight;
            
            GridItemLayoutParams layoutParams = (GridItemLayoutParams)child.getLayoutParams();
            int horizontalGap = this.horizontalGap;
            int verticalGap = this.verticalGap;
            int column = layoutParams.column;
            int row = layoutParams.row;
            // The child is the cell minus its margins, and its offset adds leftMargin, so it sits
            // inside its own cell.
            layoutParams.width = itemWidth - layoutParams.leftMargin - layoutParams.rightMargin;
            layoutParams.height = itemHeight - layoutParams.topMargin - layoutParams.bottomMargin;
            // Example: itemWidth 120, horizontalGap 10, column 2, leftMargin 4 give x = 240 + 20 +
            // 4 = 264.
            layoutParams.x = itemWidth * column + horizontalGap * column + layoutParams.leftMargin;
            layoutParams.y = itemHeight * row + verticalGap * row + layoutParams.topMargin;
            
            child.measure(View.MeasureSpec.makeMeasureSpec(layoutParams.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(layoutParams.height, View.MeasureSpec.EXACTLY));
        }
        this.setMeasuredDimension(max, n);
    }
    
    /**
     * Relies on the x, y, width and height that onMeasure wrote into each child's params, so it
     * needs a measure pass first. GONE children are skipped but keep their cells empty.
     */
    @Override protected final void onLayout(final boolean b, final int n, final int n2, final int n3, final int n4) {
        for (int childCount = this.getChildCount(), i = 0; i < childCount; ++i) {
            final View child = this.getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                final GridItemLayoutParams layoutParams = (GridItemLayoutParams)child.getLayoutParams();
                final int x = layoutParams.x;
                final int paddingLeft = this.getPaddingLeft();
                final int y = layoutParams.y;
                final int paddingTop = this.getPaddingTop();
                final int width = layoutParams.width;
                final int height = layoutParams.height;
                child.layout(x + paddingLeft, y + paddingTop, width + (x + paddingLeft), height + (y + paddingTop));
            }
        }
    }
}
