/*
 * Passes the web-core-thread-created callback to a native method, which throws
 * UnsatisfiedLinkError if called before its native code is linked.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.Public.Interface.IWebCoreThreadCallback;

public class WebCoreThreadListener
  implements IWebCoreThreadCallback
{
  public void onWebCoreThreadCreated()
  {
    nativeOnWebCoreThreadCreated();
  }
  
  public native void nativeOnWebCoreThreadCreated();
}
