/*
 * Connects the zoom buttons controller to the WebView. When the buttons appear, it prepares and
 * shows the zoom controls; each press zooms in or out; both paths then refresh the buttons.
 */
package com.MelvaLor.webkit;

import android.view.View;
import android.widget.ZoomButtonsController;

final class ZoomListener
  implements ZoomButtonsController.OnZoomListener
{
  ZoomListener(WebView paramWebView)
  {
    this.webView = paramWebView;
  }

  @Override
  public final void onVisibilityChanged(boolean paramBoolean)
  {
    if (paramBoolean)
    {
      this.webView.prepareZoomControls();
      this.webView.zoomButtonsController.getZoomControls().setVisibility(View.VISIBLE);
      this.webView.updateZoomButtons();
    }
  }

  @Override
  public final void onZoom(boolean paramBoolean)
  {
    // true zooms in and false zooms out, and the buttons are refreshed afterwards in both cases.
    if (paramBoolean)
      this.webView.zoomIn();
    else
      this.webView.zoomOut();
    this.webView.updateZoomButtons();
  }

  final WebView webView;
}
