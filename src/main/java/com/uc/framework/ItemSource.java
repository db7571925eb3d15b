/*
 * Creates the listener for an id; ResourceRegistry asks it whenever that id is not yet cached.
 */
package com.uc.framework;

public abstract interface ItemSource
{
  public abstract ModelListener get(int paramInt);
}
