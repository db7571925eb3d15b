/*
 * Owns a hidden web view, built through WebWindowFactory, that loads URLs for background tasks and
 * callback scripts. startTask loads a URL and switches the OFFNET_EANBLE and BGTimer settings.
 * JsMessageHandler's stopTask clears webView, and ensureWebView recreates it on the next
 * startTask. Page script calls come in through the ShellJsInterface registered on the view and
 * reach resolveValue.
 */
package com.uc.browser.bridge;

import android.content.Context;
import android.text.TextUtils;

import com.uc.browser.jsbridge.JsBridge;
import com.uc.browser.webwindow.ShellJsInterface;
import com.uc.browser.webwindow.ValueResolver;
import com.uc.browser.webwindow.WebSettingsManager;
import com.uc.browser.webwindow.WebViewController;
import com.uc.browser.webwindow.WebWindowFactory;

public final class ShellWebBridge
  implements ValueResolver
{
  private static ShellWebBridge instance;
  private Context context;
  /**
   * Package-visible so that JsMessageHandler can refresh it and set it to null; null means the
   * view must be rebuilt before it is used.
   */
  WebViewController webView;

  public static ShellWebBridge getInstance(Context paramContext)
  {
    if (instance == null)
      instance = new ShellWebBridge(paramContext);
    return instance;
  }

  private ShellWebBridge(Context paramContext)
  {
    this.context = paramContext;
    ensureWebView();
  }

  /**
   * The page listener, the scroll index and the named JS object are set only when a new view is
   * made, so every rebuilt view gets them again.
   */
  private void ensureWebView()
  {
    if (this.webView == null)
    {
      WebWindowFactory factory = new WebWindowFactory(this.context);
      this.webView = factory.create();
      this.webView.setSettingsListener(new ShellWebCallback(this));
      this.webView.scrollToIndex(5);
      ShellJsInterface jsInterface = new ShellJsInterface(this);
      this.webView.addNamedJsObject(jsInterface, "UCShellJava");
    }
  }

  @Override
  public final String resolveValue(String jsBridgeMethodName, String invokeCmd, String[] parameters, String callbackFunction)
  {
    // The view's favicon URL is passed to JsBridge as the caller URL, together with window id -1.
    String url = this.webView.getFaviconUrl();
    JsBridge.getInstance();
    return JsBridge.dispatchCall(null, jsBridgeMethodName, invokeCmd, parameters, url, -1);
  }

  public final void startTask(String url)
  {
    ensureWebView();
    // A null or empty URL is ignored, and both settings stay as they were.
    if ((this.webView != null) && (!TextUtils.isEmpty(url)))
    {
      this.webView.loadUrl(url);
      WebSettingsManager.getInstance().setBoolSetting("OFFNET_EANBLE", false);
      WebSettingsManager.getInstance().setBoolSetting("BGTimer", true);
    }
  }
}
