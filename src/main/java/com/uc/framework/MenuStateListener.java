/*
 * Four menu lifecycle callbacks; MenuPanel keeps one in its public stateListener field.
 */
package com.uc.framework;

public abstract interface MenuStateListener
{
  public abstract void onMenuDismissed();

  public abstract void onMenuOpened();

  public abstract void onMenuClosing();

  public abstract void onMenuClosed();
}
