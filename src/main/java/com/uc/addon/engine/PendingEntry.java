/*
 * Record that uninstall fills in and TimeStampUpdateTask reads back, keyed by addon id.
 */
package com.uc.addon.engine;

/**
 * 封装已移除插件的时间戳与启用状态
 */
final class PendingEntry
{
  final AddonManager manager;
  public long timeStamp;
  public boolean enabled;

  private PendingEntry(AddonManager manager)
  {
    this.manager = manager;
  }

  /**
   * The byte argument is ignored.
   */
  PendingEntry(AddonManager manager, byte unused)
  {
    this(manager);
  }
}
