/*
 * Cancel button of a multi-select popup: tells the web core nothing was chosen.
 */
package com.MelvaLor.webkit;

import android.content.DialogInterface;

final class SelectNegativeListener
  implements DialogInterface.OnClickListener
{
  final SelectPopupTask owner;
  
  SelectNegativeListener(SelectPopupTask paramSelectPopupTask)
  {
    owner = paramSelectPopupTask;
  }
  
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Sends -2 as arg1, the same as cancelling the dialog.
    owner.webView.webViewCore.sendMessage(124, -2, 0);
  }
}
