/*
 * Supplies fixed tuning values over SystemProxyStrategy: keep-alive time 10000, one kept
 * connection, three preconnections.
 */
package com.MelvaLor.Network;

public final class DefaultRuleStrategy
  extends SystemProxyStrategy
{
  @Override
  public final long getKeepAliveTime()
  {
    return 10000L;
  }
  
  @Override
  public final int getKeepNum()
  {
    return 1;
  }
  
  @Override
  public final int getPreconnectNum()
  {
    return 3;
  }
}
