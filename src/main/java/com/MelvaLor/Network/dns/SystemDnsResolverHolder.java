/*
 * Holds the single shared SystemDnsResolver, created on first use of this class.
 */
package com.MelvaLor.Network.dns;

final class SystemDnsResolverHolder
{
    static SystemDnsResolver systemResolver = new SystemDnsResolver();
}
