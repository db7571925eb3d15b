/*
 * No-argument callback; MenuPanel stores one via setActionListener, and release clears it.
 */
package com.uc.framework;

public abstract interface MenuActionListener
{
  public abstract void onAction();
}
