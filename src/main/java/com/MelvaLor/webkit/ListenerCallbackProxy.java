package com.MelvaLor.webkit;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.MelvaLor.webkit.NotifyTypeCallback;

/**
 * Forwards bundle callbacks to ListenerHandler as message 120 and blocks until notified.
 */
public final class ListenerCallbackProxy
  implements NotifyTypeCallback
{
  static ListenerCallbackProxy instance;
  private ListenerHandler handler;

  ListenerCallbackProxy(ListenerHandler paramListenerHandler)
  {
    // The handler must be non-null, because every callback is sent through it.
    if (paramListenerHandler == null)
    {
      throw new IllegalStateException("The ListenerCallbackProxy should no be null!");
    }
    this.handler = paramListenerHandler;
  }

  @Override
  public final void onCallback(Bundle paramBundle)
  {
    if (paramBundle != null)
    {
      // "arg1" and "arg2" are forwarded as "key" and "resType".
      String str = paramBundle.getString("arg1");
      int resoureType = paramBundle.getInt("arg2");

      ListenerHandler myHandler = this.handler;
      // With no webResourcesListener, nothing is sent and the call returns at once.
      if (myHandler.webResourcesListener != null)
      {
        Message msg = myHandler.obtainMessage(120);
        Bundle data = msg.getData();
        msg.getData().putString("key", str);
        msg.getData().putInt("resType", resoureType);

        // Sending while holding the monitor means the notify, which must hold it too, cannot run
        // before wait releases it. The wait goes on until the handler marks this message done, so
        // another wakeup does not end it. An interrupt ends the wait without a retry.
        synchronized (myHandler)
        {
          myHandler.sendMessage(msg);
          try
          {
            while (!data.getBoolean("done"))
              myHandler.wait();
          }
          catch (InterruptedException localInterruptedException)
          {
            Log.getStackTraceString(localInterruptedException);
          }
        }
      }
    }
  }
}
