/*
 * Handles a dialog button check. A yes press builds a download request for the add-on APK and
 * hands it to the message dispatcher with no delay. Nothing else is done for any other button.
 */
package com.uc.browser.webwindow;

import android.os.Message;

import com.uc.browser.download.DownloadRequestInfo;
import com.uc.browser.download.DownloadState;
import com.uc.framework.MessageDispatcher;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

final class AddonDownloadListener implements OnDialogKeyCodeFilter {
   final WebWindowHost host;

   AddonDownloadListener(WebWindowHost webWindowHost) {
      this.host = webWindowHost;
   }

   @Override
   public final boolean onButtonCheck(AbstractDialog dialog, int buttonId) {
      // Only the yes button queues the add-on download, as message 1173 carrying the download
      // info.
      if (AbstractDialog.ID_BUTTON_YES == buttonId) {
         // The request carries a fixed URL, with the add-on id as a query parameter.
         DownloadRequestInfo downloadInfo = new DownloadRequestInfo("https://downloads.example/r?id=AddOn_liulanjiasu");
         downloadInfo.priority = DownloadState.DEFAULT;
         downloadInfo.mimeType = "Addon_browsefaster.apk";
         // Message.obtain reuses a message from Android's shared pool instead of allocating a new
         // one.
         Message message = Message.obtain();
         message.what = 1173;
         message.obj = downloadInfo;
         MessageDispatcher.sendDelayed(message, 0L);
      }

      // Returns false for every button.
      return false;
   }
}
