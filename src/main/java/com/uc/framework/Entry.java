/*
 * Base registry entry: the key ResourceRegistry indexes and loads by, plus a flags byte.
 */
package com.uc.framework;

public class Entry
{
  public int key;
  public byte flags = 0;

  Entry()
  {
  }
}
