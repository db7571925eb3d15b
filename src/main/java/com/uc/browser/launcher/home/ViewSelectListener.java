/*
 * Delayed task that makes the bound view the handler's drop target. It records the view as
 * dragView, asks the callbacks to show a drop highlight and, for a widget, animates its
 * close-button scale down to 0.
 */
package com.uc.browser.launcher.home;

import android.view.View;

import com.uc.browser.launcher.widget.BaseLauncherWidget;
import com.uc.util.assistant.DelayedRunner;

final class ViewSelectListener extends ViewBinder {
   final DragDropHandler owner;

   ViewSelectListener(DragDropHandler handler) {
      super(handler);
      this.owner = handler;
   }

   @Override
   public final void execute(DelayedRunner runner) {
      DragDropHandler handler = this.owner;
      View selectedView = this.view;
      // All work is skipped when a highlight is already showing for this same view, so repeated
      // runs do not restart it.
      if(!handler.callbacks.isHighlighting() || handler.dragView != selectedView) {
         handler.dragView = selectedView;
         handler.callbacks.showDropHighlight(selectedView);
         View currentView = handler.dragView;
         if(currentView instanceof BaseLauncherWidget) {
            BaseLauncherWidget widget = (BaseLauncherWidget)currentView;
            // The animation runs only when a helper exists and its scale is not already 0; it goes
            // from the current scale to 0.
            if(widget.closeBoundsHelper != null && widget.closeBoundsHelper.scale != 0.0F) {
               widget.animateScale(widget.closeBoundsHelper, widget.closeBoundsHelper.scale, 0.0F);
            }
         }
      }

   }
}
