package com.uc.browser.launcher.home;

import android.graphics.Rect;
import android.view.View;

import com.uc.browser.launcher.widget.CellGridLayout;
import com.uc.browser.launcher.widget.DragInfo;

/**
 * Hooks the drag handling uses to read and change pages, selection and edit mode, and to report
 * drops and the end of a drag.
 */
public interface LauncherCallbacks {
   CellGridLayout getCurrentPage();

   int indexOfPage(CellGridLayout page);

   void setCurrentPage(CellGridLayout page);

   void onItemDropped(CellGridLayout page, View view, int x, int y);

   boolean isViewSelected(View view);

   void setEditMode(boolean editMode);

   boolean acceptDrop(View view, DragInfo info);

   void onDragEnd(DragInfo info);

   boolean isEditMode();

   boolean hasSelection();

   void onViewSelected(View view);

   void getVisibleRect(Rect rect);
}
