/*
 * Orders lists of history items alphabetically by the host of each list's first item, using
 * String.compareTo.
 */
package com.MelvaLor.model;

import com.uc.browser.history.HistoryItemData;

import java.util.Comparator;
import java.util.List;

final class HistoryHostComparator
  implements Comparator
{
  @Override
  public final int compare(Object paramObject1, Object paramObject2)
  {
    List localList1 = (List)paramObject1;
    List localList2 = (List)paramObject2;
    // Each list needs at least one item, or get(0) throws.
    return ((HistoryItemData)localList1.get(0)).getHost().compareTo(((HistoryItemData)localList2.get(0)).getHost());
  }
}
