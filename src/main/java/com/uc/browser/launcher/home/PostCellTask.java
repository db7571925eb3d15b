/*
 * Runnable posted once for each loaded item. It finishes a widget's deferred corner bitmap and
 * then binds the item through the controller.
 */
package com.uc.browser.launcher.home;

import com.uc.browser.launcher.model.LauncherItem;
import com.uc.browser.launcher.widget2.LauncherWidgetView;
import com.uc.browser.launcher.widget.BaseLauncherWidget;

final class PostCellTask implements Runnable {
   final LoadCellsThread thread;
   final LauncherItem item;
   final BaseLauncherWidget widget;

   PostCellTask(LoadCellsThread thread, LauncherItem item, BaseLauncherWidget widget) {
      this.thread = thread;
      this.item = item;
      this.widget = widget;
   }

   @Override
   public final void run() {
      if(this.item != null) {
         if(this.widget instanceof LauncherWidgetView) {
            LauncherWidgetView widgetView = (LauncherWidgetView)this.widget;
            // cornerPending is cleared before the load, so a second task for the same widget does
            // not load the bitmap again.
            if(widgetView.cornerPending) {
               widgetView.cornerPending = false;
               widgetView.loadCornerBitmap();
            }
         }

         LauncherController controller = this.thread.controller;
         // Binding uses only the item; the widget is needed just for the corner step.
         LauncherController.bindItem(this.item);
      }

   }
}
