/*
 * Click listener that forwards every click on its view to the owner's window callback as a
 * navigation-back event.
 */
package com.uc.browser.webwindow;

import android.view.View;

final class BackClickListener
  implements View.OnClickListener
{
  final WebWindow owner;

  BackClickListener(WebWindow paramWebWindow)
  {
    this.owner = paramWebWindow;
  }

  public final void onClick(View paramView)
  {
    this.owner.windowCallback.onNavigationBack();
  }
}
