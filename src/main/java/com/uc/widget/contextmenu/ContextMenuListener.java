/*
 * Callbacks ContextMenuDialog makes on start, on stop and on a tap, the tap passing the item and
 * the tag.
 */
package com.uc.widget.contextmenu;

public interface ContextMenuListener {

  public void onContextMenuShow();
  public void onContextMenuHide();
  public void onContextMenuItemClick(ContextMenuItem menuId, Object tag);

}
