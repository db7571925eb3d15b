/*
 * Carries a WebView handed in through setWebView, separate from the owner that created the
 * transport.
 */
package com.MelvaLor.webkit;

import com.MelvaLor.Public.Interface.IWebViewU3;

public final class WebViewTransport
  implements IWebViewU3.IWebViewTransport
{
  /**
   * Separate from owner; stays null until setWebView is called.
   */
  private WebView webView;
  final WebView owner;
  
  public WebViewTransport(WebView paramWebView)
  {
    owner = paramWebView;
  }
  
  /**
   * getWebView and setWebView are synchronized, so a view set on one thread is seen by a reader on
   * another.
   */
  public final synchronized WebView getWebView()
  {
    return webView;
  }
  
  public final synchronized void setWebView(IWebViewU3 paramIWebViewU3)
  {
    // The argument must be a WebView, or the cast throws ClassCastException.
    webView = ((WebView)paramIWebViewU3);
  }
}
