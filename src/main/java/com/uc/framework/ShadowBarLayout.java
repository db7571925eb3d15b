/*
 * Bar layout that, after drawing its children, paints the owning window's shadow drawable across
 * its full width when the window allows it.
 */
package com.uc.framework;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

final class ShadowBarLayout extends BarLayout
{
  final TitleToolbarWindow owner;

  ShadowBarLayout(TitleToolbarWindow paramTitleToolbarWindow, Context paramContext)
  {
    super(paramContext);
    this.owner = paramTitleToolbarWindow;
  }

  @Override
  public final void draw(Canvas paramCanvas)
  {
    super.draw(paramCanvas);
    Drawable localDrawable = this.owner.shadow;
    // Draw the shadow right below the title bar
    if ((localDrawable != null) && (this.owner.shadowEnabled) && (this.owner.getTitleBarHeight() >= 0))
    {
      int i = this.owner.getTitleBarHeight();
      // The shadow is as tall as its intrinsic height: a 120 px title bar and a 6 px drawable give
      // bounds from 120 to 126.
      localDrawable.setBounds(0, i, 0 + getWidth(), i + localDrawable.getIntrinsicHeight());
      localDrawable.draw(paramCanvas);
    }
  }
}
