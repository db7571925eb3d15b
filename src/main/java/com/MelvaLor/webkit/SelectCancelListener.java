/*
 * Tells the web core the select popup was dismissed without a choice when the dialog is cancelled.
 */
package com.MelvaLor.webkit;

import android.content.DialogInterface;

final class SelectCancelListener
  implements DialogInterface.OnCancelListener
{
  final SelectPopupTask owner;
  
  SelectCancelListener(SelectPopupTask paramSelectPopupTask)
  {
    owner = paramSelectPopupTask;
  }
  
  public final void onCancel(DialogInterface paramDialogInterface)
  {
    // Sends -2 as arg1, the same value as the multi-select negative button.
    owner.webView.webViewCore.sendMessage(124, -2, 0);
  }
}
