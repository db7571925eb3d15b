/*
 * Holds the single DnsResolver; it and its worker thread are created when this class is first
 * used.
 */
package com.MelvaLor.Network.dns;

final class DnsResolverHolder
{
  static DnsResolver instance = new DnsResolver();
}
