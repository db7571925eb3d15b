package com.uc.widget.contextmenu;

/**
 * Interface for any class to create a Context Menu 
 *
 */
public interface ContextMenuProvider {
  
  /**
   * Top-left anchor of the menu; the dialog may shift it to stay on screen.
   */
  public void setPosition(int x, int y);
  
  public ContextMenuAdapter getAdapter();
  
  public void show(ContextMenuListener listener);
  
  public void requestText(ContextMenuCallback callback);
}
