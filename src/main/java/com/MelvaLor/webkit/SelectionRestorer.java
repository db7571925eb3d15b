/*
 * Keeps a single-choice list's check mark on the same item when the adapter's data changes,
 * matching by item id rather than position.
 */
package com.MelvaLor.webkit;

import android.database.DataSetObserver;
import android.widget.Adapter;
import android.widget.ListView;

final class SelectionRestorer
  extends DataSetObserver
{
  private long itemId;
  private Adapter mAdapter;
  private ListView mListView;
  final SelectPopupTask owner;
  
  public SelectionRestorer(SelectPopupTask paramSelectPopupTask, long paramLong, ListView paramListView, Adapter paramAdapter)
  {
    owner = paramSelectPopupTask;
    itemId = paramLong;
    mListView = paramListView;
    mAdapter = paramAdapter;
  }
  
  public final void onChanged()
  {
    // If the currently checked row still has the remembered id, nothing needs to move.
    int i = mListView.getCheckedItemPosition();
    long l = mAdapter.getItemId(i);
    if (itemId != l) {
      // Choices are cleared before searching, so if no row has the id, the list is left with
      // nothing checked.
      mListView.clearChoices();
    } else {
      return;
    }
    int j = mAdapter.getCount();
    i = 0;
    while (i < j)
    {
      // The first row whose id matches is checked again, at its new position.
      if (mAdapter.getItemId(i) == itemId)
      {
        mListView.setItemChecked(i, true);
        return;
      }
      i += 1;
    }
  }
}
