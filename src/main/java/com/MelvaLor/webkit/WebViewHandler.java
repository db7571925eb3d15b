/*
 * Handler on a given Looper that dispatches to a TouchTarget. Message 1 runs its pending task and
 * message 2 notifies its group listeners. Any other code throws IllegalStateException.
 */
package com.MelvaLor.webkit;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class WebViewHandler extends Handler {
  final TouchTarget controller;

  public WebViewHandler(TouchTarget controller, Looper lp) {
    super(lp);
    this.controller = controller;
  }

  @Override
  public final void handleMessage(Message msg) {
    switch (msg.what) {
    case 1:
      controller.runPendingTask();
      return;

    case 2:
      controller.groupListener.notifyListeners();
      return;
    }
    throw new IllegalStateException("Unknown message type: " + msg.what);
  }
}
