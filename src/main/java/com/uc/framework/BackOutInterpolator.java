package com.uc.framework;

import android.view.animation.Interpolator;

// ease-out that overshoots the end and settles back
final class BackOutInterpolator
  implements Interpolator
{
  @Override
  public final float getInterpolation(float paramFloat)
  {
    float f = (float)(paramFloat - 1.0D);
    // t=0 gives 0, t=0.8 about 1.046, and t=1 gives 1.
    return (f * 2.70158F + 1.70158F) * (f * f) + 1.0F;
  }
}
