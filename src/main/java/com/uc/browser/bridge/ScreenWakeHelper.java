/*
 * Holds the single screen wake lock that JsMessageHandler's screenWake calls set up, together with
 * the Runnable that WakeLockReleaser uses to drop it after a timeout. A null wakeLock means no
 * lock has been set up.
 */
package com.uc.browser.bridge;

import android.content.Context;
import android.os.PowerManager;

public final class ScreenWakeHelper
{
  private static ScreenWakeHelper instance;
  Context context;
  Runnable releaseTask = new WakeLockReleaser(this);
  String tag = "ScreenOnService";
  PowerManager.WakeLock wakeLock = null;

  private ScreenWakeHelper(Context paramContext)
  {
    this.context = paramContext;
  }

  public static ScreenWakeHelper getInstance(Context paramContext)
  {
    if (instance == null)
      instance = new ScreenWakeHelper(paramContext);
    return instance;
  }

  /**
   * Only a held lock is released and cleared, so calling this twice, or from both the timer and a
   * '0' request, has no further effect.
   */
  public final void releaseWakeLock()
  {
    if ((this.wakeLock != null) && (this.wakeLock.isHeld()))
    {
      this.wakeLock.release();
      this.wakeLock = null;
    }
  }
}
