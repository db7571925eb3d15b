/*
 * Integer constants for the two server slots that DnsResolveCenter stores and that requests
 * target.
 */
package com.MelvaLor.Network.dns;

public final class DnsServerSlot
{

    public static final int PRIMARY = 1;
    public static final int SECONDARY = 2;
    private static final int SLOTS[] = {
        PRIMARY, SECONDARY
    };

    protected DnsServerSlot()
    {
    }

}
