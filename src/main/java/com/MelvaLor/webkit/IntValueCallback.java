/*
 * Receives an Integer and posts its int value to the WebViewCoreEx message thread as message code
 * 904, with arg1 set to it and arg2 zero; a null value throws when unboxed.
 */
package com.MelvaLor.webkit;

import android.os.Message;

import com.MelvaLor.Public.Interface.ValueCallback;

final class IntValueCallback implements ValueCallback
{
  final WebViewCoreEx webViewCore;
  
  IntValueCallback(WebViewCoreEx webviewcoreex) {
    webViewCore = webviewcoreex;
  }

  public final void onReceiveValue(Object obj) {
    Integer integer = (Integer)obj;
    webViewCore.messageThread.postMessage(Message.obtain(null, 904, integer.intValue(), 0));
  }
}
