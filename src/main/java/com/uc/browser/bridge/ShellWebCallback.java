/*
 * Page listener for the shell web view; it answers false in shouldOverrideUrl for every URL.
 */
package com.uc.browser.bridge;

import com.uc.browser.webwindow.PageListener;
import com.uc.browser.webwindow.WebViewController;

public final class ShellWebCallback extends PageListener
{
  final ShellWebBridge bridge;

  public ShellWebCallback(ShellWebBridge paramShellWebBridge)
  {
    this.bridge = paramShellWebBridge;
  }

  @Override
  public final boolean shouldOverrideUrl(WebViewController webView, String url)
  {
    return false;
  }
}
