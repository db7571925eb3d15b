package com.uc.framework;

import android.view.KeyEvent;
import android.view.View;

import com.uc.widget.contextmenu.ContextMenuListener;

/**
 * Window callbacks. Implementers also receive messages and context-menu events through the two
 * extended interfaces.
 */
public interface WindowCallback extends MessageHandler, ContextMenuListener {
  /**
   * Called when the state of the window changes.
   */
  void onWindowStateChange(byte newState);

  /**
   * Called on a key event for the window.
   * @return Whether the event was handled.
   */
  boolean onWindowKeyEvent(int keyCode, KeyEvent event);

  /**
   * Called when the window exits.
   */
  void onWindowExitEvent(boolean inAnim);

  /**
   * Queries the view that lies behind the given view.
   * @param topView A view shown on top
   * @return the view behind it
   */
  View onGetViewBehind(View topView);
}
