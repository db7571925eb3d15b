/*
 * Banner host that mounts banner views in the owner's content layout at full width and
 * wrap-content height, placed above the toolbar when it is shown and bottom-aligned with it
 * otherwise.
 */
package com.uc.browser.webwindow;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.uc.widget.banner.BannerHost;

final class ViewLayoutCallback
  implements BannerHost
{
  final WebWindow owner;

  ViewLayoutCallback(WebWindow paramWebWindow)
  {
    this.owner = paramWebWindow;
  }

  public final boolean removeView2(View paramView)
  {
    RelativeLayout localRelativeLayout = this.owner.contentLayout;
    // Removes the view only when this layout is its parent, and reports true whether or not
    // anything was removed.
    if ((localRelativeLayout != null) && (paramView != null) && (paramView.getParent() == localRelativeLayout))
      localRelativeLayout.removeView(paramView);
    return true;
  }

  public final boolean addView(View paramView)
  {
    RelativeLayout localRelativeLayout = this.owner.contentLayout;
    // With no content layout the view is not added, yet true is still returned.
    if (localRelativeLayout != null)
    {
      ViewParent localViewParent = paramView.getParent();
      // A view already in this layout stays put; one under another parent is detached first,
      // because a view can have only one parent.
      if (localViewParent != null)
      {
        if (localViewParent == localRelativeLayout)
          return true;
        ((ViewGroup)localViewParent).removeView(paramView);
      }
      localRelativeLayout.addView(paramView, createLayoutParams());
    }
    return true;
  }

  public final void restoreView(View paramView)
  {
    paramView.setLayoutParams(createLayoutParams());
  }

  private RelativeLayout.LayoutParams createLayoutParams()
  {
    RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    // Rule 2 is RelativeLayout.ABOVE and rule 8 is ALIGN_BOTTOM; either way getToolbar() must be
    // non-null for its id.
    if (this.owner.isToolbarShown())
      localLayoutParams.addRule(2, this.owner.getToolbar().getId());
    else
      localLayoutParams.addRule(8, this.owner.getToolbar().getId());
    return localLayoutParams;
  }
}
