/*
 * Toolbar actions a bookmark window forwards to its controller, alongside the main menu callbacks.
 */
package com.uc.browser.bookmark;

public interface BookmarkToolbarListener extends com.uc.framework.MainMenuCallback {
  public abstract void onAddItem();

  public abstract void onExitSelection();

  public abstract void onEditItem();

  public abstract void toggleEditMode();
}
