/*
 * Reacts to the timeout message of a socket operation. If the message's sequence still matches the
 * thread's current one, that operation has not finished, so the worker is interrupted and every
 * pending request fails.
 */
package com.MelvaLor.Network.dns;

import android.os.Message;

final class ResponseTimeoutCallback
  implements DnsMessageCallback
{
  final ResolverThread resolverThread;

  ResponseTimeoutCallback(ResolverThread thread)
  {
    this.resolverThread = thread;
  }

  @Override
  public final void onTimeout(Message msg)
  {
    // A different value means endSocketOp has already run for that operation.
    if (msg.arg1 != this.resolverThread.sequence)
      return;

    DnsResolver resolver = this.resolverThread.resolver;
    resolver.mResolverThread.interrupt();
    resolver.onFatalError(4, new Exception("LOCK_FAIL"));
  }
}
