/*
 * Zooms in and restarts the hide timer for the zoom controls.
 */
package com.MelvaLor.webkit;

import android.view.View;

final class ZoomInClickListener
  implements View.OnClickListener
{
  final WebView view;
  
  ZoomInClickListener(WebView paramWebView)
  {
    view = paramWebView;
  }
  
  public final void onClick(View paramView)
  {
    // Removing the callback before posting resets the timer, so the controls hide ZOOM_HIDE_DELAY
    // after the last click.
    view.zoomHandler.removeCallbacks(view.zoomHideTask);
    view.zoomHandler.postDelayed(view.zoomHideTask, WebView.ZOOM_HIDE_DELAY);
    view.zoomIn();
  }
}
