/*
 * Callback interface that adds show, hide and reset events, plus per-item show and hide, to the
 * PanelListener callbacks.
 */
package com.uc.widget.multiwindowlist;

import com.uc.framework.PanelListener;

public abstract interface MultiWindowListListener extends PanelListener
{
  public abstract void onShow();

  public abstract void onShowItem(MultiWindowItem paramMultiWindowItem);

  public abstract void onHide();

  public abstract void onHideItem(MultiWindowItem paramMultiWindowItem);

  public abstract void onReset();
}
