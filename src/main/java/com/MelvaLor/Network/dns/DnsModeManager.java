/*
 * Decides which resolver a new request uses and how a failed request is redirected. selectStrategy
 * picks async only when the configured NETWORK_DNS_MODE is 1 and a primary server is set.
 * shouldRetry reads the request's error code and rewrites its server, server slot or peer address
 * so DnsResolveCenter can run it again. scheduleFallback builds a new async request for the
 * secondary slot or the fallback address and queues it on the center's handler thread.
 */
package com.MelvaLor.Network.dns;

import com.MelvaLor.webkit.WebSettings;

import java.net.InetSocketAddress;

public final class DnsModeManager
{

    /**
     * Fixed resolver address on the standard DNS port, used when a request must bypass the
     * configured servers.
     */
    public static final InetSocketAddress FALLBACK_DNS_ADDRESS = new InetSocketAddress("8.8.8.8", 53);
    public static final int MODE_COUNT;
    private int callCounter;
    private int dnsMode;

    DnsModeManager()
    {
        dnsMode = -1;
        callCounter = 0;
        loadDnsMode();
    }

    public static DnsModeManager getInstance()
    {
        return DnsModeManagerHolder.INSTANCE;
    }

    private void loadDnsMode()
    {
        dnsMode = WebSettings.getInstance().getIntValue("NETWORK_DNS_MODE");
    }

    /**
     * Only a request without a peer address gets a fallback, queued after 10 ms; a request that
     * already had one returns false.
     */
    public static boolean scheduleFallback(DnsRequest dnsrequest)
    {
        boolean flag;
        if(dnsrequest.peerAddress == null)
        {
            DnsRequest dnsrequest1 = new DnsRequest(dnsrequest.hostName, DnsMode.ASYNC_DNS_RESOLVE, false);
            // A request that used the main server moves to the secondary slot; otherwise it goes
            // to the fallback address.
            if(dnsrequest.useMainServer)
                dnsrequest1.setServerType(DnsServerSlot.SECONDARY);
            else
                dnsrequest1.peerAddress = FALLBACK_DNS_ADDRESS;
            // scheduleRetry uses the static instance directly, so this call creates it first.
            DnsResolveCenter.getInstance();
            DnsResolveCenter.scheduleRetry(dnsrequest1, 10);
            flag = true;
        } else
        {
            flag = false;
        }
        return flag;
    }

    public static boolean shouldRetry(DnsRequest dnsrequest)
    {
        int i = dnsrequest.getRetryCount();
        // Once getRetryCount reaches 2, or the request is marked completed, there are no more
        // retries.
        if(i >= 2 || dnsrequest.completed)
            return false;
        if(dnsrequest.error != null)
        {
            switch(dnsrequest.error.errorCode)
            {
            case 1:
            case 2:
            case 4:
            case 22:
            case 23:
            case 34:
                // These codes switch the request to the system resolver.
                dnsrequest.server = DnsMode.SYSTEM_DNS_RESOLVE;
                return true;

            case 31:
            case 33:
                // Marking it completed allows this one retry through the fallback address but
                // stops any later one, because completed is checked above.
                dnsrequest.peerAddress = FALLBACK_DNS_ADDRESS;
                dnsrequest.completed = true;
                return true;

            case 32:
                // With a secondary server set, the first retry (count 0) goes to the secondary
                // slot and the next to the primary slot with the fallback address; without one, a
                // single final retry goes to the fallback address.
                if(DnsResolveCenter.getInstance().getServer(DnsServerSlot.SECONDARY) != null)
                {
                    if(i == 0)
                    {
                        dnsrequest.setServerType(DnsServerSlot.SECONDARY);
                        return true;
                    }
                    dnsrequest.setServerType(DnsServerSlot.PRIMARY);
                    dnsrequest.peerAddress = FALLBACK_DNS_ADDRESS;
                    return true;
                }
                dnsrequest.peerAddress = FALLBACK_DNS_ADDRESS;
                dnsrequest.completed = true;
                return true;

            case 35:
            case 36:
                // The first retry tries the fallback address; after that the peer address is
                // cleared and the system resolver is used.
                if(i == 0)
                {
                    dnsrequest.peerAddress = FALLBACK_DNS_ADDRESS;
                    return true;
                }
                dnsrequest.peerAddress = null;
                dnsrequest.server = DnsMode.SYSTEM_DNS_RESOLVE;
                return true;

            default:
                break;
            }
        }
        return false;
    }

    public final DnsMode selectStrategy()
    {
        DnsMode dnsmode;
        boolean flag;
        callCounter = 1 + callCounter;
        // Reload the configured mode every 10 calls
        if(callCounter >= 10)
        {
            loadDnsMode();
            callCounter = 0;
        }
        flag = DnsResolveCenter.getInstance().getServer(DnsServerSlot.PRIMARY) != null;
        // Example: with mode 1 but no primary server set, the result is still SYSTEM_DNS_RESOLVE.
        if(1 == dnsMode && flag)
            dnsmode = DnsMode.ASYNC_DNS_RESOLVE;
        else
            dnsmode = DnsMode.SYSTEM_DNS_RESOLVE;
        return dnsmode;
    }

    static 
    {
        // Number of DnsMode constants, currently 2.
        MODE_COUNT = DnsMode.values().length;
    }
}
