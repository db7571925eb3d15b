/*
 * Touch listener that records each event's x and y on the owner before letting the owner's window
 * callback decide whether to consume it.
 */
package com.uc.browser.webwindow;

import android.view.MotionEvent;
import android.view.View;

final class TouchEventListener
  implements View.OnTouchListener
{
  final WebWindow owner;

  TouchEventListener(WebWindow paramWebWindow)
  {
    this.owner = paramWebWindow;
  }

  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    this.owner.recordTouchPosition(paramMotionEvent.getX(), paramMotionEvent.getY());
    return this.owner.windowCallback.onInterceptTouchEvent(paramMotionEvent);
  }
}
