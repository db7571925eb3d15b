/*
 * Title bar callback that mounts title bar views into the owner's content layout filling it,
 * removes them on detach, and marks the title bar manager visible when shown.
 */
package com.uc.browser.webwindow;

import android.view.View;
import android.widget.RelativeLayout;

import com.uc.widget.titlebar.TitleBarCallback;

final class TitleBarViewListener
  implements TitleBarCallback
{
  final WebWindow owner;

  TitleBarViewListener(WebWindow paramWebWindow)
  {
    this.owner = paramWebWindow;
  }

  public final void onViewAttached(View paramView)
  {
    RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    // Any existing copy is removed first, so re-attaching moves the view to index 0, behind later
    // children, instead of adding it twice.
    if (this.owner.contentLayout.indexOfChild(paramView) != -1)
      this.owner.contentLayout.removeView(paramView);
    this.owner.contentLayout.addView(paramView, 0, localLayoutParams);
  }

  public final void onViewDetached(View paramView)
  {
    this.owner.contentLayout.removeView(paramView);
  }

  public final void onShown()
  {
    this.owner.getTitleBarManager().setVisible(true);
  }
}
