/*
 * Reuses up to ten StringBuilders. obtain takes one from the pool or creates a new one with
 * capacity 100. recycle returns the built text, then clears the builder and pools it. A builder
 * must not be used after recycle, because another caller may already hold it.
 */
package com.MelvaLor.Network.dns;

import java.util.LinkedList;

public final class StringBuilderPool
{
  private static final Object lock = new Object();
  /**
   * Kept equal to the pool list's size and changed only under lock.
   */
  private static int poolSize = 0;
  private static LinkedList pool = new LinkedList();

  public static StringBuilder obtain()
  {
    StringBuilder builder = null;
    synchronized (lock)
    {
      if (poolSize > 0)
      {
        poolSize -= 1;
        builder = (StringBuilder)pool.removeFirst();
      }
      else
      {
        builder = new StringBuilder(100);
      }
    }

    return builder;
  }

  public static String recycle(StringBuilder builder)
  {
	  String result = builder.toString();
    synchronized (lock)
    {
    	// When ten builders are already pooled, the extra one is simply not kept.
    	if (poolSize < 10)
      	{
	        builder.delete(0, builder.length());
	        pool.add(builder);
	        poolSize += 1;
      	}
    }

    return result;
  }
}
