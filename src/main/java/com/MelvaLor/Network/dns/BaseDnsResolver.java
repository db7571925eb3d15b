/*
 * Base for resolvers that turn a DnsRequest into addresses. The static helpers let a thread block
 * on a request's monitor until the thread resolving that request calls notifyRequest.
 */
package com.MelvaLor.Network.dns;

import java.net.InetAddress;

public abstract class BaseDnsResolver
{

    public BaseDnsResolver()
    {
    }

    protected static void notifyRequest(DnsRequest dnsrequest)
    {
        synchronized(dnsrequest)
        {
            dnsrequest.notifyAll();
        }
    }

    protected static void waitForRequest(DnsRequest dnsrequest)
    {
        try
        {
            synchronized(dnsrequest)
            {
                // Checked under the lock, so a request that already has a result returns at once
                // without waiting.
                if(!dnsrequest.hasResult())
                    dnsrequest.wait();
            }
        }
        catch(InterruptedException interruptedexception)
        {
        }
    }

    public abstract InetAddress[] resolve(DnsRequest dnsrequest)
        throws DnsException;
}
