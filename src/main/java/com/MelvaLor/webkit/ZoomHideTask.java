/*
 * Hides the zoom controls, or, while they have focus, puts itself back on the zoom handler to try
 * again later.
 */
package com.MelvaLor.webkit;

final class ZoomHideTask
  implements Runnable
{
  final WebView view;
  
  ZoomHideTask(WebView paramWebView)
  {
    view = paramWebView;
  }
  
  public final void run()
  {
    if (!view.zoomControls.hasFocus())
    {
      view.zoomControls.hide();
      return;
    }
    // The callback is removed before posting, so only one hide is pending at a time.
    view.zoomHandler.removeCallbacks(view.zoomHideTask);
    view.zoomHandler.postDelayed(view.zoomHideTask, WebView.ZOOM_HIDE_DELAY);
  }
}
