/*
 * Receives each completed non-blocking DnsRequest from notifyListener, on the thread that ran
 * completeRequest.
 */
package com.MelvaLor.Network.dns;

public abstract interface ResultListener
{
  public abstract void onResult(DnsRequest request);
}
