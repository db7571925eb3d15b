/*
 * Resolves names through InetAddress.getAllByName. When pendingRequests already holds an entry for
 * the host, it waits on that entry and copies its result instead of looking the host up. A lookup
 * failure becomes error 41 when connectionType is 0 and error 40 otherwise, and the request's
 * error is thrown.
 */
package com.MelvaLor.Network.dns;

import com.MelvaLor.Network.NetworkInfoCore;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;

public final class SystemDnsResolver extends BaseDnsResolver {

    @Override
    public final InetAddress[] resolve(DnsRequest dnsrequest)
        throws DnsException
    {
        dnsrequest.recordElapsed();
        String s = dnsrequest.hostName;
        DnsRequest dnsrequest2 = null;
        synchronized(pendingRequests)
        {
            if(pendingRequests.containsKey(s))
                dnsrequest2 = (DnsRequest)pendingRequests.get(s);
        }
        if(dnsrequest2 != null)
        {
            // waitForRequest returns at once if that request already has a result.
            waitForRequest(dnsrequest2);
            dnsrequest.copyResultFrom(dnsrequest2);
        } else
        {
            try
            {
                dnsrequest.setAddresses(InetAddress.getAllByName(dnsrequest.hostName));
            }
            catch(UnknownHostException unknownhostexception)
            {
                int i;
                if(NetworkInfoCore.getInstance().connectionType == 0)
                    i = 41;
                else
                    i = 40;
                dnsrequest.createError(i, unknownhostexception.toString());
            }
            // Waiters on this request are woken whether the lookup succeeded or failed, and then
            // the host is dropped from pendingRequests.
            notifyRequest(dnsrequest);
            synchronized(pendingRequests)
            {
                pendingRequests.remove(dnsrequest.hostName);
            }
        }
        if(dnsrequest.error != null)
            throw dnsrequest.error;
        return dnsrequest.getAddresses();
    }

    /**
     * Maps a host name to its request; every access is guarded by this map's own monitor.
     */
    private HashMap pendingRequests;

    public SystemDnsResolver()
    {
        pendingRequests = new HashMap(20);
    }
}
