/*
 * Holds plain option values with their defaults; nothing in it computes anything.
 */
package com.uc.addon.engine;

public final class AddonOptions
{
  public int level      = 1;
  public boolean enabled = true;
  public boolean verbose = false;
  public int count     = 0;
}
