package com.uc.addon.engine;

/**
 * 刷新监听器
 */
public abstract interface RefreshListener
{
  /**
   * Notify Refresh
   */
  public abstract void refresh();
}
