/*
 * Forwards the platform's memory-trim callbacks to UCMobileWebKit, and ignores configuration
 * changes and low-memory calls.
 */
package com.MelvaLor.webkit;

import android.content.Context;
import android.content.res.Configuration;

import com.MelvaLor.webkit.helper.ContextHelper;

final class MemoryTrimListener
  implements ContextHelper.ComponentCallbacks2
{
  /**
   * One registration per process: once set, this is never cleared.
   */
  private static MemoryTrimListener instance = null;
  
  private MemoryTrimListener(Context paramContext)
  {
    ContextHelper.registerComponentCallbacks(paramContext, this);
  }
  
  static void install(Context paramContext)
  {
    // Calls after the first do nothing, even with a different Context.
    if (instance == null) {
      // Registers against the application context, so the listener is not tied to the caller's
      // activity.
      instance = new MemoryTrimListener(paramContext.getApplicationContext());
    }
  }
  
  public final void onConfigurationChanged(Configuration paramConfiguration) {}
  
  public final void onLowMemory() {}
  
  public final void onTrimMemory(int paramInt)
  {
    UCMobileWebKit.getInstance().onTrimMemory(paramInt);
  }
}
