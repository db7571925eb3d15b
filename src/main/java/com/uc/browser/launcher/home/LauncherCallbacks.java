/*
 * Contract the drag-and-drop code uses to query the launcher's page grids, report placements and
 * drag moves, and show or hide drop highlights.
 */
package com.uc.browser.launcher.home;

import android.graphics.Rect;
import android.view.View;

import com.uc.browser.launcher.widget.CellGridLayout;
import com.uc.browser.launcher.widget.DragInfo;

public interface LauncherCallbacks {
   CellGridLayout getCurrentGrid();

   int indexOfGrid(CellGridLayout page);

   void onItemAdded(CellGridLayout page);

   void onItemPlaced(CellGridLayout page, View view, int x, int y);

   boolean canAcceptDrop(View view);

   void hideDropHighlight(boolean editMode);

   boolean canAcceptDragItem(View view, DragInfo info);

   void onDragMoved(DragInfo info);

   boolean isAnimating();

   boolean isHighlighting();

   void showDropHighlight(View view);

   /**
    * Fills the caller's rect in place instead of returning a new one.
    */
   void getPagerBounds(Rect rect);
}
