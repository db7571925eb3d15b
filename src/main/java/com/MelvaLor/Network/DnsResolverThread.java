/*
 * Creates the resolver's host lists, then its looper and handler, and runs the message loop; the
 * lists come first so they exist once the handler appears.
 */
package com.MelvaLor.Network;

import android.os.Looper;

import java.util.LinkedList;

final class DnsResolverThread
  extends Thread
{
  final DnsResolver resolver;
  
  DnsResolverThread(DnsResolver resolver)
  {
    this.resolver = resolver;
  }
  
  @Override
  public final void run()
  {
    this.resolver.lruHosts = new LinkedList();
    this.resolver.pendingHosts = new LinkedList();
    Looper.prepare();
    this.resolver.looper = Looper.myLooper();
    this.resolver.handler = new DnsHandler(this, this.resolver.looper);
    Looper.loop();
  }
}
