/*
 * Scope levels written into packet headers, each naming the XorProtocol key it codes with; NONE
 * has no key.
 */
package com.uc.util.codec;

public enum ScopeLevel
{
  NONE,
  COMMON,
  INTER,
  LOCAL;

  public final int[] getKey()
  {
    return getKeys();
  }

  /**
   * Returns the shared key array itself, so writing into it changes that key everywhere.
   */
  public final int[] getKeys()
  {
    switch (this)
    {
    case COMMON:
      return XorProtocol.KEY_COMMON;
    case INTER:
      return XorProtocol.KEY_INTER;
    case LOCAL:
      return XorProtocol.KEY_LOCAL;
    default:
      return null;
    }
  }
}
