/*
 * Serializable container for the two rule maps that RuleCache writes to and reads from its cache
 * file; toString reports each map's size, or null when a map is unset.
 */
package com.MelvaLor.Network;

import java.io.Serializable;
import java.util.LinkedHashMap;

final class RuleCacheData
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  public LinkedHashMap mainMap = null;
  public LinkedHashMap subMap = null;
  
  private RuleCacheData() {}
  
  RuleCacheData(byte unused)
  {
    this();
  }
  
  @Override
  public final String toString()
  {
    return new StringBuffer(256).append("{Main Map size:")
      .append(this.mainMap == null ? "null" : (Object)Integer.valueOf(this.mainMap.size())).append(", Sub Map size:")
      .append(this.subMap == null ? "null" : (Object)Integer.valueOf(this.subMap.size())).append("}").toString();
  }
}
