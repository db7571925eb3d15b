package com.uc.framework;

import android.view.KeyEvent;

/**
 * Callbacks come in pairs: showing then shown, hiding then hidden. onKey returning true consumes
 * the key.
 */
public abstract interface PanelListener
{
  public abstract void onPanelShown(PopupPanel paramPopupPanel);

  public abstract void onPanelShowing(PopupPanel paramPopupPanel, boolean paramBoolean);

  public abstract boolean onKey(int paramInt, KeyEvent paramKeyEvent);

  public abstract void onPanelHidden(PopupPanel paramPopupPanel);

  public abstract void onPanelHiding(PopupPanel paramPopupPanel, boolean paramBoolean);

  /** The main menu's account block: the avatar (or the bottom bar's middle button) was tapped. */
  default void onAvatarClick()
  {
  }

  /** The main menu's account block: the user name was tapped. */
  default void onNameClick()
  {
  }

  /** The main menu's bottom bar: its left button was tapped. */
  default void onLeftClick()
  {
  }

  /** The main menu's bottom bar: its right button was tapped. */
  default void onRightClick()
  {
  }
}
