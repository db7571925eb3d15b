/*
 * Runnable that becomes the core thread: it prepares a Looper, runs the creation callback,
 * publishes a WebCoreThreadHandler in WebViewCore.coreThreadHandler, starts the storage and
 * geolocation handlers and a watchdog, then loops until the looper quits.
 */
package com.MelvaLor.webkit;

import android.os.Looper;

import com.MelvaLor.utils.FileUtils;

import junit.framework.Assert;

final class WebCoreThreadRunner implements Runnable {

  private WebCoreThreadRunner()
  {
  }

  WebCoreThreadRunner(byte b)
  {
    this();
  }

  public final void run() {
    Looper.prepare();
    UCMobileWebKit ucmobilewebkit = UCMobileWebKit.getInstance();
    
    if(ucmobilewebkit.webCoreThreadCallback != null)
      ucmobilewebkit.webCoreThreadCallback.onWebCoreThreadCreated();
    FileUtils.init(ucmobilewebkit.appContext);
    // A second run fails here because the handler is already set.
    Assert.assertNull(WebViewCore.coreThreadHandler);
    synchronized(WebViewCore.class) {
      WebViewCore.coreThreadHandler = new WebCoreThreadHandler(this);
      // Wakes a thread waiting on WebViewCore.class for the handler to appear.
      WebViewCore.class.notify();
    }
    // The core thread's own handlers (storage, geolocation) and its watchdog start with it.
    WebStorage.getInstance().createHandler();
    GeolocationPermissions.getInstance().createHandler();
    WebCoreThreadWatchdog.start(WebViewCore.coreThreadHandler);
    Looper.loop();
  }
  
  static boolean initialized = false;
}
