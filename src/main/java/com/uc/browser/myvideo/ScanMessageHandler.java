/*
 * Delivers scan results on the handler's thread. A message with what 1 and a non-null List in obj
 * goes to the scanner's callback, and then clearScanning resets the scanning flag. A what-1
 * message with a null obj, or any other what, is ignored and leaves scanning set.
 */
package com.uc.browser.myvideo;

import android.os.Message;

import com.uc.framework.NamedHandler;

import java.util.List;

final class ScanMessageHandler extends NamedHandler
{
  final MyVideoScanner scanner;

  ScanMessageHandler(MyVideoScanner scanner, String paramString)
  {
    super(paramString);
    this.scanner = scanner;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 1:
      if (paramMessage.obj != null)
      {
        List localList = (List)paramMessage.obj;
        // The callback runs while scanning is still true; the flag drops only after the callback
        // returns.
        this.scanner.callback.onVideosFound(localList);
        MyVideoScanner.clearScanning(this.scanner);
      }
      break;
    default:
      break;
    }
  }
}
