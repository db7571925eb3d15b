/*
 * Dialog key filter bound to one widget and its index. When the close button id arrives, it
 * deletes the widget and then removes its cell at that index.
 */
package com.uc.browser.launcher.home;

import com.uc.browser.launcher.widget.BaseLauncherWidget;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class DialogResultListener implements OnDialogKeyCodeFilter {
   final LauncherController controller;
   final BaseLauncherWidget widget;
   final int index;

   DialogResultListener(LauncherController controller, BaseLauncherWidget widget, int index) {
      this.controller = controller;
      this.widget = widget;
      this.index = index;
   }

   @Override
   public final boolean onButtonCheck(AbstractDialog dialog, int keyCode) {
      // Any key other than the close button id does nothing. The widget is deleted before its cell
      // is removed, and every key returns false.
      if(AbstractDialog.closeButtonId == keyCode) {
         LauncherController.deleteWidget(this.controller, this.widget);
         LauncherController.removeWidgetCell(this.controller, this.widget, this.index);
      }

      return false;
   }
}
