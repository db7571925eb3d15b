/*
 * Delayed task that, when executed, asks the drag handler to place the bound view into the page
 * and cell set earlier by bind.
 */
package com.uc.browser.launcher.home;

import com.uc.util.assistant.DelayedRunner;

final class PageSwitchListener extends ViewBinder {
   final DragDropHandler owner;

   PageSwitchListener(DragDropHandler handler) {
      super(handler);
      this.owner = handler;
   }

   @Override
   public final void execute(DelayedRunner runner) {
      this.owner.placeDraggedItem(this.page, this.view, this.cell);
   }
}
