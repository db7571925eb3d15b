/*
 * In single-choice mode, reports the tapped option to the web core and closes the popup.
 */
package com.MelvaLor.webkit;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

final class SelectItemClickListener
  implements AdapterView.OnItemClickListener
{
  final AlertDialog dialog;
  final SelectPopupTask owner;
  
  SelectItemClickListener(SelectPopupTask paramSelectPopupTask, AlertDialog paramAlertDialog)
  {
    owner = paramSelectPopupTask;
    dialog = paramAlertDialog;
  }
  
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The row id is the item's index, from SelectAdapter.getItemId, and is sent as arg1 of message
    // 124.
    owner.webView.webViewCore.sendMessage(124, (int)paramLong, 0);
    // Dismissed only after the choice is sent.
    dialog.dismiss();
  }
}
