/*
 * Gathers DNS statistics into a StatGroup and sends them through a StatEventFactory. The counter
 * methods add to the current group. flushRequestStat fills in the per-request fields (network
 * type, final strategy, error ids, duration and sampled host names), sends the group and starts a
 * new one. recordConnection also sends and flushes the sender periodically. Every instance method
 * is synchronized, so counter updates and group swaps do not interleave.
 */
package com.MelvaLor.Network.dns;

import com.MelvaLor.Network.NetworkInfoCore;
import com.MelvaLor.business.stat.core.StatCategory;
import com.MelvaLor.business.stat.core.item.StatEventFactory;
import com.MelvaLor.business.stat.core.item.StatGroup;

import java.util.Random;

public final class DnsStatCollector
{

    private static DnsStatCollector instance = null;
    private static final Random RANDOM = new Random();
    /**
     * Number of recordConnection calls since the last flushStat or clear.
     */
    private int requestCount;
    private StatGroup currentStat;
    private StatEventFactory statSender;

    private DnsStatCollector()
    {
        statSender = new StatEventFactory(StatCategory.CORE_STAT, "dnsstat", "nt", "async", "eid", "oreid");
        currentStat = StatEventFactory.createGroup();
        requestCount = 0;
    }

    /**
     * Unlike flushRequestStat, this also flushes the sender and resets requestCount.
     */
    private synchronized void flushStat()
    {
        statSender.send(currentStat);
        currentStat = StatEventFactory.createGroup();
        statSender.flush();
        requestCount = 0;
    }

    /** A new network: the counts gathered on the old one are dropped unsent. */
    public final synchronized void clear()
    {
        currentStat = StatEventFactory.createGroup();
        requestCount = 0;
    }

    public static synchronized DnsStatCollector getInstance()
    {
        DnsStatCollector dnsstatcollector;
        if(instance == null)
            instance = new DnsStatCollector();
        dnsstatcollector = instance;
        return dnsstatcollector;
    }

    private synchronized void recordUcDnsHit()
    {
        currentStat.addInt("ucdh", 1);
    }

    private synchronized void recordUcError()
    {
        currentStat.addInt("ucEr", 1);
    }

    public final synchronized void flushRequestStat(DnsRequest dnsrequest)
    {
        int networkType;
        int i;
        // nt is -1 when there is no connection (connectionType 0); otherwise it is the network
        // classification.
        if(NetworkInfoCore.getInstance().connectionType == 0)
            networkType = -1;
        else
            networkType = NetworkInfoCore.getInstance().networkClassification;
        currentStat.putInt("nt", networkType);
        // async reflects the server the request ended on, not the one it started on.
        if(dnsrequest.getCurrentServer() == DnsMode.SYSTEM_DNS_RESOLVE)
            currentStat.putInt("async", 0);
        else
            currentStat.putInt("async", 1);
        if(dnsrequest.error != null)
            currentStat.putInt("eid", dnsrequest.error.errorCode);
        else
            currentStat.putInt("eid", 0);
        // oreid is the error code of the first recorded attempt, set only when the request ended
        // on the async resolver; otherwise it is 0. Example: a request whose first async attempt
        // failed with 32 and whose retry then succeeded gets oreid 32 and eid 0.
        if(dnsrequest.getCurrentServer() == DnsMode.ASYNC_DNS_RESOLVE && dnsrequest.history != null && dnsrequest.history.size() > 0 && ((RequestAttempt)dnsrequest.history.get(0)).error != null)
            i = ((RequestAttempt)dnsrequest.history.get(0)).error.errorCode;
        else
            i = 0;
        currentStat.putInt("oreid", i);
        currentStat.addInt("rqt", 1);
        currentStat.addInt("ust", dnsrequest.getTotalDuration());
        // Sampling happens only with a connection and a final error, and the case is chosen by the
        // first attempt's code i, not by the final code.
        if(networkType >= 0 && dnsrequest.error != null)
            switch(i)
            {
            case 3:
            case 21: 
            case 23: 
            case 31: 
            case 32: 
            case 33: 
            case 34: 
            case 35: 
            case 36:
            case 40:
                // Sample the failing host name
                if(RANDOM.nextInt(networkType != 0 ? 6 : 3) == 0)
                    currentStat.addString("mif", (new StringBuilder()).append(dnsrequest.hostName).append("#").toString());
                break;

            // For codes 1 and 2, the final error's message is recorded instead, every time.
            case 1:
            case 2:
                currentStat.addString("mif", (new StringBuilder()).append(dnsrequest.error.getMessage()).append("#").toString());
                break;
            }
        // Each request is sent as its own group.
        statSender.send(currentStat);
        currentStat = StatEventFactory.createGroup();
    }

    public final synchronized void recordAsyncCache()
    {
        currentStat.addInt("apc", 1);
    }

    public final synchronized void recordCaError(boolean flag)
    {
        if(flag)
            recordUcError();
        else
            currentStat.addInt("caEr", 1);
    }

    public final synchronized void recordCoError()
    {
        currentStat.addInt("coEr", 1);
    }

    public final synchronized void recordConnection()
    {
        currentStat.addInt("co", 1);
        // The count is read before it is incremented, so the flush happens on the 31st call and
        // then after every 31 further calls.
        int i = requestCount;
        requestCount = i + 1;
        if(i >= 30)
            flushStat();
    }

    public final synchronized void recordDnsHit(boolean flag)
    {
        if(flag)
            recordUcDnsHit();
        else
            currentStat.addInt("dh", 1);
    }

    public final synchronized void recordNoCache()
    {
        currentStat.addInt("nc", 1);
    }

    public final synchronized void recordNoNetwork()
    {
        currentStat.addInt("noNt", 1);
    }

    public final synchronized void recordNoTryCache()
    {
        currentStat.addInt("ntc", 1);
    }

    public final synchronized void recordUccoError()
    {
        currentStat.addInt("uccoEr", 1);
    }

}
