/*
 * Runnable that ContextMenuDialog posts after a touch ends; it marks the dialog's current
 * selectedView as selected again, if there is one.
 */
package com.uc.browser.ac.settings;

final class ComboMenuSelectTask implements Runnable {
   final ContextMenuDialog menu;

   ComboMenuSelectTask(ContextMenuDialog menu) {
      this.menu = menu;
   }

   public final void run() {
      if(this.menu.selectedView != null) {
         this.menu.selectedView.setSelected(true);
      }

   }
}
