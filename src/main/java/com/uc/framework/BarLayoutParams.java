package com.uc.framework;

import android.view.ViewGroup;

public final class BarLayoutParams extends ViewGroup.MarginLayoutParams
{
  // 1 = center, 2 = top bar, 3 = bottom bar, anything else fills the padded area
  public int slot = 0;

  /**
   * Width is always match parent; only the height is chosen by the caller.
   */
  public BarLayoutParams(int paramInt)
  {
    super(-1, paramInt);
  }

  public BarLayoutParams(ViewGroup.LayoutParams paramLayoutParams)
  {
    super(paramLayoutParams);
  }
}
