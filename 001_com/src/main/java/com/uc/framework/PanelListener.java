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
}
