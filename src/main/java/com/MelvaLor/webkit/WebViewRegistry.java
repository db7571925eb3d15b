/*
 * Looks up WebView instances by integer key in the shared WebView.views map.
 */
package com.MelvaLor.webkit;

public final class WebViewRegistry
{
  public static WebView getWebView(int paramInt)
  {
    // Locks the map, so the lookup waits for any other code locked on WebView.views.
    synchronized (WebView.views)
    {
      return WebView.views.get(paramInt);
    }
  }
  
  public static boolean isViewAbsent(int paramInt)
  {
    synchronized (WebView.views)
    {
      WebView localWebView = WebView.views.get(paramInt);
      if (localWebView == null) {
        // A missing entry and a released view both count as absent.
        return true;
      }
      boolean bool = localWebView.released;
      return bool;
    }
  }
}
