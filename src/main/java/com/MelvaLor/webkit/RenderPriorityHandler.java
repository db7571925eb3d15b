/*
 * Handler created by RenderPriorityController.attach. On code 1 it applies the render priority
 * again on the thread it was created on, and it ignores every other code.
 */
package com.MelvaLor.webkit;

import android.os.Handler;
import android.os.Message;

final class RenderPriorityHandler extends Handler
{
  RenderPriorityHandler(RenderPriorityController paramRenderPriorityController)
  {
    this.controller = paramRenderPriorityController;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    default:
      return;
    // Case 1 has no body and falls out of the switch into the call below.
    case 1:
    }
    this.controller.applyRenderPriority();
  }

  final RenderPriorityController controller;
}
