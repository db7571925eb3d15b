/*
 * Callback that business code implements to receive parsed push messages.
 */
package com.MelvaLor.push;

public abstract interface PushHandler
{
  public abstract boolean onPushMessage(PushMessage message);
}
