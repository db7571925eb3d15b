/*
 * Supplies a grid layout with its item views, item count, row and column counts, and cell spacing.
 */
package com.uc.browser.filemanager.view;

import android.view.View;

public interface GridViewProvider {
    View getItemView(int index);

    int getColumnCount();

    int getRowCount();

    int getItemCount();

    int getVerticalSpacing();

    int getHorizontalSpacing();
}
