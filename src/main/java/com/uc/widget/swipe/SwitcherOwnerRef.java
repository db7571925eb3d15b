package com.uc.widget.swipe;

/**
 * Holds the switcher view plus the pending operation.
 */
final class SwitcherOwnerRef
{
  final WindowSwitcherView owner;
  int operation;

  SwitcherOwnerRef(WindowSwitcherView paramWindowSwitcherView)
  {
    this.owner = paramWindowSwitcherView;
  }
}
