/*
 * OK button of a multi-select popup: sends the item count and the list's checked positions to the
 * web core in one message.
 */
package com.MelvaLor.webkit;

import android.content.DialogInterface;
import android.widget.ListView;

final class SelectOkListener
  implements DialogInterface.OnClickListener
{
  final SelectAdapter adapter;
  final ListView listView;
  final SelectPopupTask owner;
  
  SelectOkListener(SelectPopupTask paramSelectPopupTask, SelectAdapter paramSelectAdapter, ListView paramListView)
  {
    owner = paramSelectPopupTask;
    adapter = paramSelectAdapter;
    listView = paramListView;
  }
  
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // getCheckedItemPositions is passed as the message object; the count is passed as arg1 so the
    // receiver knows how many positions to read.
    owner.webView.webViewCore.sendMessage(123, adapter.getCount(), 0, listView.getCheckedItemPositions());
  }
}
