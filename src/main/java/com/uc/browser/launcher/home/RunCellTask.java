/*
 * Runnable that calls animateBack on the stored drag info and passes it the stored callback.
 */
package com.uc.browser.launcher.home;

import com.uc.browser.launcher.widget.DragInfo;

final class RunCellTask implements Runnable {
   final DragDropHandler owner;
   final DragInfo cell;
   final Runnable callback;

   RunCellTask(DragDropHandler handler, DragInfo info, Runnable runnable) {
      this.owner = handler;
      this.cell = info;
      this.callback = runnable;
   }

   @Override
   public final void run() {
      this.cell.animateBack(this.callback);
   }
}
