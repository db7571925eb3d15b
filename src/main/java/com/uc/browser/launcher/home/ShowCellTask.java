/*
 * Makes a dragged cell's view visible again, showing its close button first when it is a launcher
 * widget. It then notifies the drag info and the callbacks.
 */
package com.uc.browser.launcher.home;

import android.view.View;
import com.uc.browser.launcher.widget.BaseLauncherWidget;
import com.uc.browser.launcher.widget.DragInfo;

final class ShowCellTask implements Runnable {
   final DragDropHandler owner;
   final DragInfo cell;

   ShowCellTask(DragDropHandler handler, DragInfo info) {
      this.owner = handler;
      this.cell = info;
   }

   @Override
   public final void run() {
      if(this.cell.view instanceof BaseLauncherWidget) {
         ((BaseLauncherWidget)this.cell.view).showCloseButton();
      }

      this.cell.view.setVisibility(View.VISIBLE);
      // Visibility is restored before the notifications, so listeners see the view already shown.
      this.cell.notifyDropped();
      this.owner.callbacks.onDragMoved(this.cell);
   }
}
