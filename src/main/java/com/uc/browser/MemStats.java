/*
 * Holds the previous run's saved counters and a crash state from 0 to 4.
 */
package com.uc.browser;

public final class MemStats
{
  public int pageViews;
  public int runtime;
  public int rss;
  public int free;
  public int crashState = 0;
  
  public MemStats(MemStatsReporter owner) {}
}
