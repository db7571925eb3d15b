/*
 * Comparator for history items that subtracts the first item's visit count from the second's. A
 * positive result therefore places the first item after the second.
 */
package com.MelvaLor.model;

import com.uc.browser.history.HistoryItemData;

import java.util.Comparator;

final class HistoryCountComparator
  implements Comparator
{
  @Override
  public final int compare(Object paramObject1, Object paramObject2)
  {
    HistoryItemData localHistoryItemData1 = (HistoryItemData)paramObject1;
    HistoryItemData localHistoryItemData2 = (HistoryItemData)paramObject2;
    // most visited first, then most recently visited
    int i = (int)(localHistoryItemData2.getVisitedCount() - localHistoryItemData1.getVisitedCount());
    // When the counts are equal, visit time decides. Example: times 100 and 200 give 1, so the
    // older first item sorts after the newer one. Equal times give 0.
    if (i == 0)
    {
      if (localHistoryItemData2.getVisitedTime() > localHistoryItemData1.getVisitedTime())
        i = 1;
      else if (localHistoryItemData2.getVisitedTime() < localHistoryItemData1.getVisitedTime())
        i = -1;
    }
    return i;
  }
}
