package com.uc.widget.swipe;

/**
 * Holds the switcher view plus an int slot.
 */
final class SwitcherOwnerRef
{
  final WindowSwitcherView owner;
  int slot;

  SwitcherOwnerRef(WindowSwitcherView paramWindowSwitcherView)
  {
    this.owner = paramWindowSwitcherView;
  }
}
