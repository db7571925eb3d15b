/*
 * Touch listener that hands each touch event on its view to the owner's window callback and
 * returns that callback's answer as the consumed flag.
 */
package com.uc.browser.webwindow;

import android.view.MotionEvent;
import android.view.View;

final class TitleBarTouchListener
  implements View.OnTouchListener
{
  final WebWindow owner;

  TitleBarTouchListener(WebWindow paramWebWindow)
  {
    this.owner = paramWebWindow;
  }

  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    return this.owner.windowCallback.onInterceptTouchEvent(paramMotionEvent);
  }
}
