package com.uc.framework;

import android.view.animation.Interpolator;

// exponential ease-out, scaled slightly so it reaches 1 before the end
final class ExpoInterpolator
  implements Interpolator
{
  @Override
  public final float getInterpolation(float paramFloat)
  {
    // At 0.5 gives (1 - 2^-5) * 1.001, about 0.970; exactly 1 returns 1.
    return (float)(paramFloat != 1.0D ? (1.0D + -Math.pow(2.0D, -10.0F * paramFloat)) * 1.001D : 1.0D);
  }
}
