/*
 * Callbacks for switch start and for window selection, opening and focus by index, plus the
 * current index.
 */
package com.uc.widget.swipe;

public abstract interface WindowSwitcherListener extends PageCacheListener
{
  public abstract void onSwitchStart();

  public abstract void onWindowSelected(int paramInt);

  public abstract void onWindowOpened(int paramInt);

  public abstract void onWindowFocused(int paramInt);

  public abstract int getCurrentWindowIndex();
}
