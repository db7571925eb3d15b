/*
 * Base delayed task that holds a page, a view and drag info for subclasses to act on. bind must
 * set them before execute runs, and the base execute does nothing.
 */
package com.uc.browser.launcher.home;

import android.view.View;

import com.uc.browser.launcher.widget.CellGridLayout;
import com.uc.browser.launcher.widget.DragInfo;
import com.uc.util.assistant.DelayedRunner;
import com.uc.util.assistant.DelayedTask;

class ViewBinder implements DelayedTask {
   CellGridLayout page;
   View view;
   DragInfo cell;
   /**
    * PageSwitchListener and ViewSelectListener each also keep this same handler in their own owner
    * field.
    */
   final DragDropHandler owner;

   ViewBinder(DragDropHandler handler) {
      this.owner = handler;
   }

   public final void bind(CellGridLayout pageLayout, View dragView, DragInfo dragInfo) {
      this.page = pageLayout;
      this.view = dragView;
      this.cell = dragInfo;
   }

   @Override
   public void execute(DelayedRunner runner) {}
}
