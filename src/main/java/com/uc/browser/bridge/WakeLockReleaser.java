/*
 * Runnable that JsMessageHandler posts with a delay; it releases ScreenWakeHelper's wake lock once
 * the screenWake timeout expires.
 */
package com.uc.browser.bridge;

final class WakeLockReleaser
  implements Runnable
{
  final ScreenWakeHelper helper;

  WakeLockReleaser(ScreenWakeHelper paramScreenWakeHelper)
  {
    this.helper = paramScreenWakeHelper;
  }

  @Override
  public final void run()
  {
    this.helper.releaseWakeLock();
  }
}
