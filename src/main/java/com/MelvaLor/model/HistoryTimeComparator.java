/*
 * Orders history items by visit time, oldest first, and returns only -1, 0 or 1.
 */
package com.MelvaLor.model;

import com.uc.browser.history.HistoryItemData;

import java.util.Comparator;

final class HistoryTimeComparator
  implements Comparator
{
  @Override
  public final int compare(Object paramObject1, Object paramObject2)
  {
    HistoryItemData localHistoryItemData1 = (HistoryItemData)paramObject1;
    HistoryItemData localHistoryItemData2 = (HistoryItemData)paramObject2;
    int i;
    // Example: times 300 and 100 give 1, so the first item sorts after the second. Equal times
    // give 0.
    if (localHistoryItemData1.getVisitedTime() > localHistoryItemData2.getVisitedTime())
      i = 1;
    else if (localHistoryItemData1.getVisitedTime() < localHistoryItemData2.getVisitedTime())
      i = -1;
    else
      i = 0;
    return i;
  }
}
