/*
 * Keeps recent event strings in order and hands back those from a given running id onward, joined
 * with no separator. count numbers every added event. When the list passes 200 entries, the oldest
 * 50 are dropped and vectorStart advances by 50, so an event's list position is its id minus
 * vectorStart.
 */
package com.MelvaLor.Network;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class EventLog
{
  private static EventLog instance = null;
  private final int maxSize = 200;
  private final int trimCount = 50;
  public int count = 0;
  private int lastEnd = 0;
  private int vectorStart = 0;
  private Vector events = new Vector();
  
  public static synchronized EventLog getInstance()
  {
    if (instance == null) {
      instance = new EventLog();
    }
    return instance;
  }
  
  public final void add(String event)
  {
    synchronized (events)
    {
      // Reset once the counter overflows.
      if (1 + count < 0) {
        synchronized (events)
        {
          events.clear();
          count = 0;
          vectorStart = 0;
        }
      }
      events.add(event);
      count = (1 + count);
      if (events.size() - 200 > 0)
      {
        int i = 0;
        while (i < 50)
        {
          events.remove(0);
          i += 1;
        }
        vectorStart = (50 + vectorStart);
      }
    }
  }
  
  public final String getEvents(int beginId)
  {
      synchronized (events)
      {
          int endId = beginId + events.size();
          return buildEventString(beginId, endId);
      }
  }
  
  private String buildEventString(int beginId, int endId)
  {
      new StringBuilder("netstabl getEventString start=").append(beginId).append(",end=").append(endId).append(",vecstart=").append(vectorStart).append(",size=").append(events.size());
      synchronized (events)
      {
          if (beginId > endId) {
              return "";
          }

        lastEnd = vectorStart + events.size();
        // Ids already trimmed clamp to the oldest kept event. After 201 adds the list holds 151
        // with vectorStart 50, so beginId 60 starts at index 10 and beginId 20 at index 0. tail
        // always works out to the list size.
        int head = beginId - vectorStart;
        if (head <= 0)
        {
          head = 0;
        }
        lastEnd = vectorStart + events.size();
        int tail = lastEnd - vectorStart;
        if (tail > events.size()) {
          tail = events.size();
        }
          return join(events.subList(head, tail));
    }

  }
  
  private static String join(List list)
  {
    Iterator iterator = list.iterator();
    if (!iterator.hasNext()) {
      return "";
    }
    StringBuilder builder = new StringBuilder();
    while (iterator.hasNext()) {
        builder.append((String)iterator.next());
    }
    return builder.toString();
  }
}
