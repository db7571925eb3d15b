/*
 * Builds an entry that links one key to another; when ResourceRegistry loads the key, it also
 * loads the target key.
 */
package com.uc.framework;

public final class AliasEntry extends Entry
{
  int target;

  AliasEntry()
  {
  }

  public static AliasEntry create(int paramInt1, int paramInt2)
  {
    AliasEntry localAliasEntry = new AliasEntry();
    localAliasEntry.key = paramInt1;
    localAliasEntry.target = paramInt2;
    return localAliasEntry;
  }
}
