/*
 * Builds a table indexed by ScopeLevel ordinal that numbers COMMON 1, INTER 2, LOCAL 3 and NONE 4,
 * so a switch can use these small fixed ints instead of ordinals.
 */
package com.uc.util.codec;

final class GroupSwitchMap
{
  static final int[] $SwitchMap$com$uc$util$codec$ScopeLevel = new int[ScopeLevel.values().length];

  static
  {
    // Each entry sits in its own try, so a missing constant leaves its slot 0 instead of failing
    // class initialization.
    try
    {
      $SwitchMap$com$uc$util$codec$ScopeLevel[ScopeLevel.COMMON.ordinal()] = 1;
    }
    catch (NoSuchFieldError localNoSuchFieldError)
    {
    }
    try
    {
      $SwitchMap$com$uc$util$codec$ScopeLevel[ScopeLevel.INTER.ordinal()] = 2;
    }
    catch (NoSuchFieldError localNoSuchFieldError)
    {
    }
    try
    {
      $SwitchMap$com$uc$util$codec$ScopeLevel[ScopeLevel.LOCAL.ordinal()] = 3;
    }
    catch (NoSuchFieldError localNoSuchFieldError)
    {
    }
    try
    {
      $SwitchMap$com$uc$util$codec$ScopeLevel[ScopeLevel.NONE.ordinal()] = 4;
    }
    catch (NoSuchFieldError localNoSuchFieldError)
    {
    }
  }
}
