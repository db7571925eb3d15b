/*
 * Central resolver that runs on its own handler thread. resolve picks a strategy and runs
 * resolveRequest, then asks the async resolver again when a non-loopback name comes back as a
 * single 127. address and the whitelist check returns 0. resolveRequest loops: it consults a cache
 * for IP-literal names, moves requests the async path refuses to the system resolver, dispatches
 * the request, and on failure asks DnsModeManager.shouldRetry whether to run another pass. Queued
 * retries (message 1000) and timeouts (5000 to 5999) arrive through handleMessage; onResult
 * retries a failed request or fires the caller's message, caches the first address and flushes
 * stats.
 */
package com.MelvaLor.Network.dns;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.MelvaLor.Network.DnsCache;
import com.MelvaLor.utils.FileUtils;
import com.MelvaLor.webkit.WebSettings;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.regex.Pattern;

public final class DnsResolveCenter
    extends Handler
    implements ResultListener
{
    /**
     * Host names of 1 to 62 letters, digits, dots or hyphens; any other name is refused by the
     * async path.
     */
    private static final Pattern HOST_PATTERN = Pattern.compile("^[a-zA-Z0-9\\.\\-]{1,62}$");
    /**
     * Set by getInstance; the static helpers dereference it, so getInstance must have run first.
     */
    private static DnsResolveCenter instance = null;
    /**
     * Written only for host names that are IP literals, keyed by the host name.
     */
    private static final Map resolveCache = new ResolveCache();
    public boolean asyncEnabled = false;
    /**
     * When false, a request that reaches the async resolver fails with error 6, NO_NETWORK.
     */
    public boolean networkAvailable = true;
    /** The system's DNS servers (net.dns1, net.dns2) as last read, those that are set. */
    public String[] systemDns = new String[0];
    /**
     * Addresses for the PRIMARY and SECONDARY slots on port 53; each stays null until setServer
     * succeeds for that slot.
     */
    private InetSocketAddress primaryServer = null;
    private InetSocketAddress secondaryServer = null;

    private DnsResolveCenter(Looper looper)
    {
        super(looper);
        // Registers this instance as the request listener, whose callback is onResult.
        DnsRequest.setGlobalListener(this);
    }

    public static void cancelTimeout()
    {
        // Removes any pending timeout queued by scheduleTimeout.
        instance.removeMessages(5001);
    }

    /**
     * Returns net.dns1 and then net.dns2, skipping any that are unset or empty, so the array may
     * be empty.
     */
    public static String[] readSystemDns()
    {
        java.util.List<String> servers = new java.util.ArrayList<String>();
        for (String key : new String[] {"net.dns1", "net.dns2"})
        {
            String value = getSystemProperty(key);
            if (value != null && value.length() > 0)
            {
                servers.add(value);
            }
        }
        return servers.toArray(new String[servers.size()]);
    }

    public static String getSystemProperty(String s)
    {
        String s1;
        try
        {
            // Reads the property reflectively through android.os.SystemProperties.get; any
            // exception gives null.
            Class class1 = Class.forName("android.os.SystemProperties");
            s1 = (String)class1.getMethod("get", new Class[] {
                String.class
            }).invoke(null, new Object[] {
                s
            });
        }
        catch(Exception exception)
        {
            new StringBuilder("Fail :").append(Log.getStackTraceString(exception));
            s1 = null;
        }
        return s1;
    }

    public static synchronized DnsResolveCenter getInstance()
    {
        if(instance == null)
        {
            // Handler messages run on this dedicated thread, so queued retries are resolved off
            // the caller's thread.
            HandlerThread handlerthread = new HandlerThread("DNSResolveCenter", -1);
            handlerthread.start();
            instance = new DnsResolveCenter(handlerthread.getLooper());
        }
        return instance;
    }

    /**
     * Returns true when getLocalHost is an Inet6Address, and also when that lookup throws, because
     * the flag starts as true.
     */
    public static boolean isIpv6Only()
    {
        boolean flag = true;
        try
        {
            if(!(InetAddress.getLocalHost() instanceof Inet6Address))
                flag = false;
        }
        catch(Throwable throwable)
        {
        }
        return flag;
    }

    public static void scheduleRetry(DnsRequest dnsrequest, int i)
    {
        // Message 1000 carries the request; handleMessage resolves it after the delay in
        // milliseconds.
        Message message = instance.obtainMessage(1000, 0, 0, dnsrequest);
        instance.sendMessageDelayed(message, i);
    }

    public static void scheduleTimeout(Message message)
    {
        if(message != null)
        {
            // The caller's message is reused and fires after 7 seconds unless cancelTimeout
            // removes it first; handleMessage calls onTimeout only if its obj is a
            // DnsMessageCallback.
            message.what = 5001;
            instance.sendMessageDelayed(message, 7000L);
        }
    }

    public final InetSocketAddress getServer(int i)
    {
        Object obj;
        // Any slot other than PRIMARY or SECONDARY gives null.
        if(i == DnsServerSlot.PRIMARY)
            obj = primaryServer;
        else
        if(i == DnsServerSlot.SECONDARY)
            obj = secondaryServer;
        else
            obj = null;
        return ((InetSocketAddress) (obj));
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 1000:
            if(message.obj != null && (message.obj instanceof DnsRequest))
            {
                try
                {
                    // Exceptions stop here and do not propagate out of the handler thread.
                    resolveRequest((DnsRequest)message.obj);
                }
                catch(Exception exception)
                {
                }
            }
            break;

        default:
            // Messages in the 5000-5999 range carry their own callback
            if(message.what >= 5000 && message.what <= 5999 && message.obj != null && (message.obj instanceof DnsMessageCallback))
                ((DnsMessageCallback)message.obj).onTimeout(message);
            break;
        }
    }

    @Override
    public final void onResult(DnsRequest dnsrequest)
    {
        (new StringBuilder("onAsyncDNSResolved sendCallBack request:")).append(dnsrequest);
        // A failed request that shouldRetry accepts is requeued at once and gets no callback on
        // this pass.
        if(dnsrequest.hasError())
        {
            DnsModeManager.getInstance();
            if(DnsModeManager.shouldRetry(dnsrequest))
            {
                (new StringBuilder("onAsyncDNSResolved sendCallBack retry Request:")).append(dnsrequest);
                scheduleRetry(dnsrequest, 0);
                return;
            }
        }

        Message message = dnsrequest.message;
        if(message != null)
            try
            {
                // The caller's message is sent to its own target with this center as its obj.
                message.obj = this;
                message.sendToTarget();
            }
            catch(Exception exception1)
            {
                (new StringBuilder("shotCallBack:")).append(exception1);
            }
        // Only the first address is stored in DnsCache.
        if(dnsrequest.getAddresses() != null && dnsrequest.getAddresses().length > 0)
            DnsCache.put(dnsrequest.hostName, dnsrequest.getAddresses()[0], false);
        DnsStatCollector.getInstance().flushRequestStat(dnsrequest);
    }

    public final InetAddress[] resolve(String s)
        throws DnsException
    {
        // Blocking request that uses the strategy chosen by DnsModeManager.
        DnsRequest dnsrequest = new DnsRequest(s, DnsModeManager.getInstance().selectStrategy(), true);
        InetAddress ainetaddress[] = resolveRequest(dnsrequest);
        if(!s.startsWith("127") && ainetaddress != null && ainetaddress.length == 1 && ainetaddress[0].getHostAddress().startsWith("127.") && WebSettings.getInstance().isResourceAccessible("ResUCDNSWhiltelist", s) == 0)
        {
            DnsRequest dnsrequest1 = new DnsRequest(s, DnsMode.ASYNC_DNS_RESOLVE, true);
            ainetaddress = getInstance().resolveRequest(dnsrequest1);
        }
        return ainetaddress;
    }

    public final InetAddress[] resolveRequest(DnsRequest dnsrequest)
        throws DnsException
    {
        while(true)
        {
            try
            {
                // reset runs at the start of every loop pass, so each retry starts from a reset
                // request.
                dnsrequest.reset();
                InetAddress ainetaddress[] = null;
                // Only IP-literal names use resolveCache, both for the lookup here and for the
                // store below.
                boolean flag = FileUtils.isIpAddress(dnsrequest.hostName);
                if(flag)
                {
                    ainetaddress = (InetAddress[])resolveCache.get(dnsrequest.hostName);
                    if(ainetaddress != null)
                        dnsrequest.setAddresses(ainetaddress);
                }
                if(ainetaddress == null)
                {
                    if(dnsrequest.server == DnsMode.ASYNC_DNS_RESOLVE)
                    {
                        // Hosts the async resolver cannot handle fall back to the system resolver
                        int i = 0;
                        String s = dnsrequest.hostName;
                        // i records the reason: 1 for a null or empty name, "0" or localhost; 2
                        // for a name that fails HOST_PATTERN; 3 when asyncEnabled is set; 4 for an
                        // IP literal. Example: "a_b.com" fails the pattern because of the
                        // underscore and gives TYPE_2.
                        if(s != null && s.length() != 0 && !s.equals("0") && !s.equals("localhost"))
                        {
                            if(!HOST_PATTERN.matcher(s).matches())
                                i = 2;
                            else
                            if(asyncEnabled)
                                i = 3;
                            else
                            if(FileUtils.isIpAddress(s))
                                i = 4;
                        } else
                        {
                            i = 1;
                        }
                        if(i > 0)
                        {
                            // The downgrade is recorded in the history as error 3, and the request
                            // is then reset for the system attempt.
                            dnsrequest.createError(3, "TYPE_" + i);
                            dnsrequest.addHistory();
                            dnsrequest.server = DnsMode.SYSTEM_DNS_RESOLVE;
                            dnsrequest.reset();
                        }
                    }
                    // A request whose blocking flag is false may not use the system resolver and
                    // fails with error 3 instead.
                    if(!dnsrequest.blocking && dnsrequest.server == DnsMode.SYSTEM_DNS_RESOLVE)
                        throw dnsrequest.createError(3, "SYSTEM_AYSNC");
                    BaseDnsResolver dnsResolver;
                    switch(dnsrequest.server)
                    {
                    case SYSTEM_DNS_RESOLVE:
                        dnsResolver = SystemDnsResolverHolder.systemResolver;
                        break;

                    case ASYNC_DNS_RESOLVE:
                        if(!networkAvailable)
                            throw dnsrequest.createError(6, "NO_NETWORK");
                        dnsResolver = DnsResolver.getInstance();
                        break;

                    default:
                        throw dnsrequest.createError(3, "UNKOWN STRATEGY:" + dnsrequest.server);
                    }
                    ainetaddress = dnsResolver.resolve(dnsrequest);
                    if(flag)
                        resolveCache.put(dnsrequest.hostName, ainetaddress);
                }
                // Only blocking requests record their history here, and they flush stats only for
                // names that are not IP literals.
                if(dnsrequest.blocking)
                {
                    dnsrequest.addHistory();
                    if(!flag)
                        DnsStatCollector.getInstance().flushRequestStat(dnsrequest);
                }
                return ainetaddress;
            }
            catch(UnknownHostException unknownhostexception)
            {
                // A non-blocking request reports the failure to its listener. A blocking request
                // loops again when shouldRetry has rewritten it; otherwise it flushes stats and
                // the exception is rethrown.
                dnsrequest.addHistory();
                if(!dnsrequest.blocking)
                {
                    dnsrequest.notifyListener();
                } else
                {
                    DnsModeManager.getInstance();
                    if(DnsModeManager.shouldRetry(dnsrequest))
                        continue;
                    DnsStatCollector.getInstance().flushRequestStat(dnsrequest);
                }
                if(unknownhostexception instanceof DnsException)
                    ((DnsException)unknownhostexception).detail = dnsrequest.toString();
                throw unknownhostexception;
            }
        }
    }

    public final void setServer(int i, String s)
    {
        InetSocketAddress inetsocketaddress;
        try
        {
            // The constructor tries to resolve s; any exception leaves both slots unchanged.
            inetsocketaddress = new InetSocketAddress(s, 53);
        }
        catch(Exception exception)
        {
            (new StringBuilder("Fail :")).append(Log.getStackTraceString(exception));
            return;
        }
        // Slot numbers other than PRIMARY and SECONDARY are ignored.
        if(i == DnsServerSlot.PRIMARY)
            primaryServer = inetsocketaddress;
        else
        if(i == DnsServerSlot.SECONDARY)
            secondaryServer = inetsocketaddress;
    }
}
