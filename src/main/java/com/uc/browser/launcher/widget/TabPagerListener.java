/*
 * Passes one grid's events on to the pager's TabPagerCallback, adding the grid's page index from
 * indexOfChild. For grids with orientation 2, placement first converts the two position values
 * through convertIndexToCell into the pager's shared tempPosition array.
 */
package com.uc.browser.launcher.widget;

import android.view.View;

final class TabPagerListener implements GridListener {
    final LauncherTabPager pager;

    TabPagerListener(LauncherTabPager tabPager) {
        pager = tabPager;
    }

    @Override
    public final void onItemPlaced(CellGridLayout cell, View v, int index, int x) {
        if (pager.listener != null) {
            if (cell.orientation == 2) {
                cell.convertIndexToCell(index, x, pager.tempPosition);
                index = pager.tempPosition[0];
                x = pager.tempPosition[1];
            }
            pager.listener.onItemPlaced(v,
                    pager.indexOfChild(cell),
                    index,
                    x);
        }
    }

    @Override
    public final void onItemSelected(CellGridLayout cell) {
        if (pager.listener != null) {
            pager.listener.onItemSelected(cell);
        }
    }

    @Override
    public final void onTabRemoved(CellGridLayout cell) {
        // Unlike the other two relays, this one has no null check, so pager.listener must be set
        // before a grid reports a removed tab.
        pager.listener.onTabRemoved(
                pager.indexOfChild(cell));
    }
}
