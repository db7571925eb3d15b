/*
 * Supplies empty bodies for the window, context menu, menu panel, popup panel and key callbacks,
 * so a subclass overrides only the ones it needs.
 */
package com.uc.framework;

import android.view.KeyEvent;

import com.uc.widget.contextmenu.ContextMenuItem;

public class EmptyWindowListener extends ModelListener
  implements MenuPanelCallback
{
  @Override
  public void onWindowStateChange(byte paramByte)
  {
  }

  @Override
  public void onContextMenuShow()
  {
  }

  @Override
  public void onContextMenuHide()
  {
  }

  @Override
  public void onContextMenuItemClick(ContextMenuItem paramContextMenuItem, Object paramObject)
  {
  }

  @Override
  public void onMenuItemClick(com.uc.widget.panel.menupanel.MenuItem paramMenuItem)
  {
  }

  @Override
  public void onPanelShowing(PopupPanel paramPopupPanel, boolean paramBoolean)
  {
  }

  @Override
  public void onPanelHiding(PopupPanel paramPopupPanel, boolean paramBoolean)
  {
  }

  @Override
  public boolean onKey(int paramInt, KeyEvent paramKeyEvent)
  {
    // Returning false reports the key as not consumed.
    return false;
  }

  @Override
  public void onPanelShown(PopupPanel paramPopupPanel)
  {
  }

  @Override
  public void onPanelHidden(PopupPanel paramPopupPanel)
  {
  }

  @Override
  public void onBackRequested()
  {
    // Back requests are the one callback here with behavior: each becomes a window exit event with
    // true.
    onWindowExitEvent(true);
  }
}
