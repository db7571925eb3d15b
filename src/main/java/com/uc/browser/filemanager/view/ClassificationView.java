/*
 * Lays out the provider's item views as a grid of equal-weight cells inside vertical row layouts,
 * with divider views between rows and between cells. The provider supplies the column, row and
 * item counts, the spacing and the cell views. rebuildGrid rebuilds everything from those values
 * and then colors it. Dividers are kept in a list so that theme changes, received through the
 * notification center, can recolor them without a rebuild.
 */
package com.uc.browser.filemanager.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.MelvaLor.internet.org.R;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.UCAssert;
import com.uc.util.hosts.ViewHelper2;

import java.util.ArrayList;
import java.util.List;

public final class ClassificationView extends LinearLayout implements NotifyListener {
    private GridViewProvider provider;
    /**
     * Every divider view created by rebuildGrid, kept so applyTheme can recolor them.
     */
    private List dividers = new ArrayList<>();

    public ClassificationView(Context context, GridViewProvider gridViewProvider) {
        super(context);
        UCAssert.mustOk(gridViewProvider != null);
        this.provider = gridViewProvider;
        setOrientation(LinearLayout.VERTICAL);
        rebuildGrid();
        // With this registration, notify calls applyTheme on each theme switch.
        NotificationCenter.getInstance().register(this, NotificationCenter.THEME_CHANGED);
    }

    /**
     * Clears all children and rebuilds from the provider's current counts. Example: 3 columns, 2
     * rows and 5 items give provider views for indexes 0 to 4 and an empty View at index 5, plus
     * one row divider and two cell dividers in each row.
     */
    public final void rebuildGrid() {
        removeAllViews();
        int columnCount = this.provider.getColumnCount();
        int rowCount = this.provider.getRowCount();
        int itemCount = this.provider.getItemCount();
        LinearLayout rowLayout = null;
        for (int row = 0; row < rowCount; row++) {
            for (int column = 0; column < columnCount; column++) {
                // A new horizontal row starts at each row's first column, and rowLayout stays set
                // for the later columns of that row.
                if (column == 0) {
                    rowLayout = new LinearLayout(getContext());
                    rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                    LayoutParams rowParams;
                    // one means portrait: rows share the height, otherwise each row has a fixed height
                    if (ViewHelper2.getOrientation() == 1) {
                        rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                        rowParams.weight = 1.0f;
                    } else {
                        ThemeManager.getInstance().getCurrentTheme();
                        int rowHeight = (int) ThemeResources.getDimension(R.dimen.filemanager_classification_item_landscape_height);
                        rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight);
                    }
                    addView(rowLayout, rowParams);
                    // A divider follows every row except the last, so N rows get N-1 row dividers,
                    // each as tall as the provider's vertical spacing.
                    if (rowCount - 1 != row) {
                        View rowDivider = new View(getContext());
                        this.dividers.add(rowDivider);
                        addView(rowDivider, new LayoutParams(LayoutParams.MATCH_PARENT, this.provider.getVerticalSpacing()));
                    }
                }
                LayoutParams cellParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                cellParams.weight = 1.0f;
                int index = row * columnCount + column;
                View cell;
                // Slots past itemCount get an empty View, so a short last row keeps the same cell
                // widths as full rows.
                if (itemCount > index) {
                    cell = this.provider.getItemView(index);
                    UCAssert.mustOk(cell != null);
                } else {
                    cell = new View(getContext());
                }
                rowLayout.addView(cell, cellParams);
                // Cell dividers go only between cells, columnCount-1 per row, each as wide as the
                // horizontal spacing.
                if (columnCount - 1 != column) {
                    View columnDivider = new View(getContext());
                    this.dividers.add(columnDivider);
                    rowLayout.addView(columnDivider, new LayoutParams(this.provider.getHorizontalSpacing(), LayoutParams.MATCH_PARENT));
                }
            }
        }
        // Colors are applied last so the dividers just created get the theme color too.
        applyTheme();
    }

    /**
     * Paints the grid background and every remembered divider with the current theme's colors.
     */
    private void applyTheme() {
        ThemeManager.getInstance().getCurrentTheme();
        setBackgroundColor(ThemeResources.getColor("filemanager_classification_view_bg_color"));
        for (View view : (List<View>) this.dividers) {
            ThemeManager.getInstance().getCurrentTheme();
            view.setBackgroundColor(ThemeResources.getColor("filemanager_classification_view_driver_color"));
        }
    }

    @Override
    public final void notify(NotifyEvent notifyEvent) {
        int type = notifyEvent.type;
        if (NotificationCenter.THEME_CHANGED == type) {
            applyTheme();
        }
    }
}
