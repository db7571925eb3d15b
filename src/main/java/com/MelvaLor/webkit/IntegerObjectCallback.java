/*
 * Receives an Integer and posts it unchanged as the obj of a message with code 921 to the
 * WebViewCoreEx message thread.
 */
package com.MelvaLor.webkit;

import android.os.Message;

import com.MelvaLor.Public.Interface.ValueCallback;

final class IntegerObjectCallback implements ValueCallback
{
  final WebViewCoreEx webViewCore;
  
  IntegerObjectCallback(WebViewCoreEx webviewcoreex) {
    webViewCore = webviewcoreex;
  }

  public final void onReceiveValue(Object obj) {
    Integer integer = (Integer)obj;
    webViewCore.messageThread.postMessage(Message.obtain(null, 921, integer));
  }
}
