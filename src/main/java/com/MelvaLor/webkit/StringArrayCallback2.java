/*
 * Receives a String array and posts it as the obj of a message with code 903 to the WebViewCoreEx
 * message thread.
 */
package com.MelvaLor.webkit;

import android.os.Message;

import com.MelvaLor.Public.Interface.ValueCallback;

final class StringArrayCallback2 implements ValueCallback
{
  final WebViewCoreEx webViewCore;
  
  StringArrayCallback2(WebViewCoreEx webviewcoreex) {
    webViewCore = webviewcoreex;
  }

  public final void onReceiveValue(Object obj) {
    String as[] = (String[])obj;
    webViewCore.messageThread.postMessage(Message.obtain(null, 903, as));
  }
}
