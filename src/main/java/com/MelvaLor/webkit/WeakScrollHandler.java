/*
 * Handler that holds its InputScrollHelper only weakly, so queued messages do not keep the helper
 * alive. Message 257 triggers a smooth scheduleScroll and is ignored once the helper is collected.
 */
package com.MelvaLor.webkit;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class WeakScrollHandler extends Handler
{
  private final WeakReference ownerRef;

  WeakScrollHandler(InputScrollHelper owner)
  {
    ownerRef = new WeakReference(owner);
  }

  public final void handleMessage(Message msg)
  {
    InputScrollHelper owner = (InputScrollHelper)ownerRef.get();
    if (owner != null) {
      super.handleMessage(msg);
      if (msg.what == 257) {
        owner.scheduleScroll(true);
      }
    }
  }
}
