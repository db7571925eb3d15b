/*
 * Params getter that adds a size to the running total kept per key in StatsModel.sTrafficMap. Once
 * the total passes 1024, it returns the key with the whole kilobytes and stores the remainder
 * back. Otherwise it returns null.
 */
package com.MelvaLor.model;

import com.MelvaLor.jnibridge.ModelAgent;

final class TrafficAccumulator
  implements ModelAgent.ParamsGetter
{
  private String key;
  private int size;

  public TrafficAccumulator(String paramString, int paramInt)
  {
    this.key = paramString;
    this.size = paramInt;
  }

  @Override
  public final Object[] get()
  {
    Integer localInteger = (Integer)StatsModel.sTrafficMap.get(this.key);
    // A key with no stored total starts from this call's size.
    if (localInteger == null)
      localInteger = Integer.valueOf(this.size);
    else
      localInteger = Integer.valueOf(localInteger.intValue() + this.size);
    Object[] arrayOfObject = null;
    // Example: a stored 900 plus 1500 gives 2400, which returns 2 and stores 352. A total of
    // exactly 1024 is not above the limit, so it stays stored and null is returned.
    if (localInteger.intValue() > 1024)
    {
      // hand out whole kilobytes and keep the remainder for the next call
      int i = localInteger.intValue() >> 10;
      StatsModel.sTrafficMap.put(this.key, Integer.valueOf(localInteger.intValue() - (i << 10)));
      arrayOfObject = new Object[2];
      arrayOfObject[0] = this.key;
      arrayOfObject[1] = Integer.valueOf(i);
    }
    else
    {
      StatsModel.sTrafficMap.put(this.key, localInteger);
    }
    return arrayOfObject;
  }
}
