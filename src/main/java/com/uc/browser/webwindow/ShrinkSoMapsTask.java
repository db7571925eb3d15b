/*
 * Stateless Runnable that calls SharedObjectLoader.nativeShrinkSoMaps when run.
 */
package com.uc.browser.webwindow;

import com.uc.browser.SharedObjectLoader;

final class ShrinkSoMapsTask
  implements Runnable
{
  public final void run()
  {
    SharedObjectLoader.nativeShrinkSoMaps();
  }
}
