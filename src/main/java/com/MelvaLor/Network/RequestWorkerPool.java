/*
 * Owns the HTTP worker threads that serve a RequestQueue and adapts them to the current network.
 * The constructor builds numbered workers plus one SyncRequestWorker fed from the queue's
 * idleConnections. startAll starts them all and then runs refreshNetworkProxy. That method reads
 * the active network, sets the queue's defaultProxy and availability, and passes network, proxy
 * and access-point details to NetworkInfoCore, NetworkStats, JNetworkManager and WebSocketProxy.
 * It then picks a network category and calls adjustThreads to grow or shrink the worker list
 * toward that category's target. workerThreads is guarded by its own monitor and activeCount by
 * countLock.
 */
package com.MelvaLor.Network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.MelvaLor.Network.stats.NetworkStats;
import com.MelvaLor.Network.websocket.WebSocketProxy;
import com.MelvaLor.utils.QQProxyParamConfig;
import com.MelvaLor.webkit.WebSettings;

import java.util.LinkedList;
import java.util.ListIterator;

import org.apache.http.HttpHost;

public final class RequestWorkerPool
{
    public final RequestQueue queue;
    /**
     * Workers are numbered from 0 upward in list order, and adjustThreads adds and removes them at
     * the end. helperThreads holds the SyncRequestWorker.
     */
    LinkedList workerThreads;
    LinkedList helperThreads;
    int threadCount;
    boolean networkReady;
    int activeCount, queuedCount;
    private JNetworkManager networkManager = null;
    final Object countLock;

    RequestWorkerPool(RequestQueue queue, int poolSize)
    {
        this.queue = queue;
        this.activeCount = 0;
        countLock = new Object();
        this.threadCount = 0;
        this.networkReady = false;
        this.networkManager = null;
        workerThreads = new LinkedList();
        helperThreads = new LinkedList();
        synchronized (this.workerThreads)
        {
            for (int i = 0; i < poolSize; i++)
            {
                // Workers are created here but not started; startAll starts them.
                workerThreads.addLast(new NumberedHttpWorker(queue.context, i, queue));
            }
            this.threadCount = workerThreads.size();
        
            helperThreads.addLast(new SyncRequestWorker(queue.context, queue, queue.idleConnections));
        }
        this.networkManager = new JNetworkManager(queue.context);
    }

    public final int getActiveCount()
    {
        synchronized (countLock)
        {
            return activeCount;
        }
    }

    
    
    private void adjustThreads(int cat)
    {
        // each decimal digit of the option overrides one thread count
        int webOptionValue = WebSettings.getInstance().getIntValue("NETWORK_THREAD_NUM");
        if(webOptionValue >= 1000 && webOptionValue <= 9999){
            int wInt;
            int remain;
            // Digits taken from the right set Type3, Type2, Type1 and Type4, and a 0 digit keeps
            // the current value. For 3504, Type3 becomes 4, Type2 stays, Type1 becomes 5 and Type4
            // becomes 3. These are static, so they apply to every pool, and values outside 1000 to
            // 9999 change nothing.
            wInt = webOptionValue % 10;
            remain = webOptionValue / 10;
            if (wInt > 0 ){
                RequestQueue.threadsForType3 = wInt;
            }
            wInt = remain % 10;
            remain = remain / 10;
            if (wInt > 0 ){
                RequestQueue.threadsForType2 = wInt;
            }
            wInt = remain % 10;
            remain = remain / 10;
            if (wInt > 0 ){
                RequestQueue.threadsForType1 = wInt;
            }
            wInt = remain % 10;
            remain = remain / 10;
            if (wInt > 0 ){
                RequestQueue.threadsForType4 = wInt;
            }
        }
        LinkedList deadList = null;
        int discrepancy = 0;
        synchronized (workerThreads)
        {
            // With no workers, nothing is added or removed, whatever the target.
            if (this.workerThreads.size() <= 0)
            {
                threadCount = this.workerThreads.size();
                return;
            }
            int gap = 0;
            int size = this.workerThreads.size();
            // Categories 0 and 1 share Type1. Any category outside 0 to 4 leaves gap at 0, so the
            // pool stays unchanged.
            if (cat == 3)
            {
                gap = RequestQueue.threadsForType3 - size;
            }
            else if (cat == 2)
            {
                gap = RequestQueue.threadsForType2 - size;
            }
            else if(cat == 1 || cat == 0)
            {
                gap = RequestQueue.threadsForType1 - size;
            }else if( cat == 4 ){
                gap = RequestQueue.threadsForType4 - size;
            }
            
            int i = gap;
            
            // A positive gap adds and starts that many workers, numbered from the current size.
            // Five workers with a Type2 target of 7 in category 2 gain workers 5 and 6.
            for (; i > 0; i--)
            {
                HttpWorkerThread worker = new NumberedHttpWorker(queue.context, this.workerThreads.size(), queue);
                worker.start();
                this.workerThreads.addLast(worker);
            }
    
            // A negative gap moves workers from the end into deadList, so 7 workers against a
            // target of 4 lose the last 3.
            for (i = gap; i < 0; i++)
            {
                HttpWorkerThread worker = (HttpWorkerThread) this.workerThreads.removeLast();
                if (deadList == null)
                {
                    deadList = new LinkedList();
                }
    
                deadList.add(worker);
            }
            threadCount = this.workerThreads.size();
        }
        
        // Removed workers are shut down only after the lock on workerThreads is released.
        if (deadList != null)
        {
            discrepancy = deadList.size();
            for (int i = 0; i < discrepancy; i++)
            {
                HttpWorkerThread worker = (HttpWorkerThread) deadList.get(i);
                worker.shutdown();
            }
        }
    }

    /**
     * Starts workers before helpers, each list under its own monitor, and then applies the current
     * network state. The threads are created unstarted by the constructor, so this must follow it.
     */
    final void startAll()
    {
        synchronized (workerThreads)
        {
            ListIterator iterator = workerThreads.listIterator(0);
            while (iterator.hasNext())
            {
                HttpWorkerThread thread = (HttpWorkerThread) iterator.next();
                thread.start();
            }
        }

        synchronized (helperThreads)
        {
            ListIterator iterator = helperThreads.listIterator(0);
            while (iterator.hasNext())
            {
                HttpWorkerThread thread = (HttpWorkerThread) iterator.next();
                thread.start();
            }
        }

        this.refreshNetworkProxy();
    }

    
    /**
     * Returns true only when a context exists and an active NetworkInfo is found. With no active
     * network, it marks the queue unavailable, reports type 0 to JNetworkManager and returns
     * false. The method is synchronized on the pool, so refreshes run one at a time.
     */
    final synchronized boolean refreshNetworkProxy()
    {
        boolean updated = false;
        Context context = queue.context;
        if (context != null)
        {
            NetworkInfo info = NetworkInfoCore.getInstance().getActiveNetworkInfo();
            if (info == null)
            {
            	NetworkInfoCore.getInstance().stateDescription = "NetworkState --> WifiState=false;DefProxy=" + String.valueOf(queue.defaultProxy) + ";APN=unknown;UsedProxy=null;";
            	this.queue.networkAvailable = false;
                this.networkManager.updateConnType(0);
                NetworkInfoCore.getInstance().onNetworkAvailable(false);
            }
            else
            {
                String proxyHost = null;
                int proxyPort = -1;
           
                // The system proxy is read when NetworkInfoCore reports SDK 14 or later or a
                // network type other than 3; otherwise defaultProxy becomes null. A proxy that is
                // found is stored with scheme http.
                boolean useSystemProxy = NetworkInfoCore.sdkAtLeast14 || NetworkInfoCore.getInstance().networkType != 3;
                if (useSystemProxy) {
                    proxyHost = Proxy.getDefaultHost();
                }
                if(null != proxyHost){
                    proxyPort = Proxy.getDefaultPort();          
                    this.queue.defaultProxy = new HttpHost(proxyHost, proxyPort, "http");
                }else
                {
                    this.queue.defaultProxy = null;                        
                }
               
                // After the proxy is set, every worker's current connection is marked not
                // keep-alive.
                this.queue.threadPool.clearTaskFlags();

                QQProxyParamConfig.update();

                NetworkInfoCore core = NetworkInfoCore.getInstance();
                core.proxyHost = this.queue.defaultProxy;
                HttpLog.log(core.proxyHost != null
                        ? "updateSystemProxy proxy=" + core.proxyHost.getHostName() + ",port=" + core.proxyHost.getPort() : null);
                // proxyConfigured is only ever set to true here, for a non-empty host with a
                // nonzero port; it is not cleared when the proxy goes away.
                if (core.proxyHost != null && !core.proxyHost.getHostName().equals("") && core.proxyHost.getPort() != 0)
                {
                    core.proxyConfigured = true;
                }
                // proxyInUse needs both a proxy and network type 2 in NetworkInfoCore.
                core.proxyInUse = core.networkType == 2 && core.proxyHost != null;
                HttpLog.log("Proxy.PROXY_CHANGE_ACTION mProxyHost:" + this.queue.defaultProxy);

                this.queue.networkAvailable = info.isAvailable();

                NetworkInfoCore.getInstance().onNetworkAvailable(this.queue.networkAvailable);

                int netType = 0;
                boolean isWifi = false;
                String accessPoint = "unknown";
                String apn;
                // accessPoint and apn both start as the lower-cased extra info, or as "unknown"
                // when there is none.
                if(info.getExtraInfo() != null){
                    accessPoint = info.getExtraInfo().toLowerCase();
                    apn = accessPoint;
                } else {
                    apn = "unknown";
                }
                String[] apnArray = {"cmwap",
                        "cmnet",
                        "uniwap",
                        "uninet",
                        "3gwap",
                        "3gnet",
                        "ctwap",
                        "ctnet"};
                int APN_NUM = 8;
                
                // Mobile networks get netType 2 behind the listed gateway addresses and 1
                // otherwise, and Wi-Fi gets 3. Any other type keeps netType 0 and leaves
                // connectionState.mode as it was.
                if (info.getType() == ConnectivityManager.TYPE_MOBILE)
                {
                    // On mobile, the first listed name contained in apn replaces accessPoint, so
                    // when apn contains two listed names, the earlier one in the array wins.
                    for (int i = 0;i < APN_NUM;i++){
                        if (apn.contains(apnArray[i])){
                            accessPoint = apnArray[i];
                            break;
                        }
                    }
                    
                    // carrier WAP gateways
                    if (this.queue.defaultProxy != null
                    		&& (this.queue.defaultProxy.getHostName().contains("10.0.0.172") 
                    		|| this.queue.defaultProxy.getHostName().contains("10.0.0.200"))){
                        NetworkStats.connectionState.mode = 0;
                        netType = 2;
                    } else {
                        NetworkStats.connectionState.mode = 1;
                    	netType = 1;
                    }
                }
                else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    accessPoint = "wifi";
                    NetworkStats.connectionState.mode = 2;
                    isWifi = true;
                    netType = 3;
                }
                
            	// mac holds the Wi-Fi BSSID, or the SIM operator on other networks. It stays
            	// "unknown" when the lookup throws, the service is missing, or the value is null.
            	String mac = "unknown";
                if(this.queue.context!=null){
                    if (isWifi)
                    {
                        try
                        {
                            WifiManager localWifiManager = (WifiManager) this.queue.context.getSystemService("wifi");
                            WifiInfo info3 = localWifiManager.getConnectionInfo();
                            
                            if (info3 != null) {
                                mac = info3.getBSSID();
                            }
                        }
                        catch (Exception exc) {
                        }
                    }
                    else
                    {
                        TelephonyManager tMgr = (TelephonyManager) this.queue.context.getSystemService(Context.TELEPHONY_SERVICE);
                        if (tMgr != null) {
                            mac = tMgr.getSimOperator();
                        }
                    }
                }
                if(mac == null){
                	mac = "unknown";
                }

                NetworkInfoCore.getInstance()
                .onNetworkStateChanged(info.getType(), info.getSubtype(), mac);

                // networkLabel gets accessPoint before the fallback below, so it can still read
                // "unknown". For non-Wi-Fi networks with no matched name, curAccessPointName gets
                // mac, the SIM operator, instead.
                NetworkInfoCore.getInstance().networkLabel = accessPoint;

                if(accessPoint.equals("unknown") && !isWifi){
                    accessPoint = mac;
                }
                this.networkManager.curAccessPointName = accessPoint;

                // initialized is true only on Wi-Fi and only when updateConnType did not return 4.
                int cat = this.networkManager.updateConnType(netType);
                if (netType == 3 && cat != 4) {
                    NetworkInfoCore.getInstance().initialized=true;
                }else{
                    NetworkInfoCore.getInstance().initialized=false;
                }
                
                // WebSocketProxy mirrors defaultProxy, with (null, -1) meaning no proxy.
                if (this.queue.defaultProxy == null){
                	WebSocketProxy.setProxy(null, -1);
                }else{
                	WebSocketProxy.setProxy(this.queue.defaultProxy.getHostName(),this.queue.defaultProxy.getPort());
                }
                
                // The category from updateConnType is replaced here. Slow mobile subtypes
                // give 4 for SIM operators with the listed prefixes and 1 otherwise. Wi-Fi gives
                // 2; everything else, including faster mobile, gives 3.
                int subType = info.getSubtype(); 
                
                if (info.getType() == ConnectivityManager.TYPE_MOBILE
                        && (subType == TelephonyManager.NETWORK_TYPE_GPRS
                        	|| subType == TelephonyManager.NETWORK_TYPE_EDGE
                        	|| subType == TelephonyManager.NETWORK_TYPE_CDMA
                        	|| subType == TelephonyManager.NETWORK_TYPE_1xRTT
                        	|| subType == TelephonyManager.NETWORK_TYPE_IDEN))
                {
                    // The SIM operator's prefix decides between categories 4 and 1; a null
                    // operator gives 1.
                    String tSimType = NetworkInfoCore.getInstance().getSimOperator();
                    if (tSimType != null 
                        && (tSimType.startsWith("404") || tSimType.startsWith("405") || tSimType.startsWith("510") || tSimType.startsWith("452")))
                    {
                        cat = 4;
                    }
                    else {
                        cat = 1;
                    }
                }
                else if (info.getType() == ConnectivityManager.TYPE_WIFI)
                {
                    cat = 2;
                }
                else
                {
                	cat = 3;
                }                

                
                // Resizes the workers toward the target for the category chosen above.
                this.queue.threadPool.adjustThreads(cat);
                
                // A quoted APN loses its opening quote and everything from the matching closing
                // quote on, so 'abc'def becomes abc. With no closing quote, only the opening one
                // is dropped.
                if (apn.length() > 0) {
                    char tag = apn.charAt(0);
                    if (tag == '\'' || tag == '"') {
                        apn = apn.substring(1); // cut the tag
                        int end = apn.indexOf(tag);
                        if (end >= 0) { // ending tag found
                            apn = apn.substring(0, end);
                        }
                    }
                }
                
                String name = apn;
                
                // NetConnection reads NetworkInfoCore's networkAvailable flag, writing 1 for true
                // and 0 for false.
                NetworkInfoCore.getInstance().stateDescription
                    = "NetworkState --> WifiState="
                    + isWifi + ";DefProxy=" + String.valueOf(this.queue.defaultProxy)
                    + ";APN=" + name + ";UsedProxy=" + this.queue.defaultProxy+ ";NetConnection=" 
                    +((NetworkInfoCore.getInstance().networkAvailable)?"1":"0")+";";
                HttpLog.log("onConnectionStateChange: "+NetworkInfoCore.getInstance().stateDescription);
                updated = true;
            }
        }
        return updated;
    }

    /** A new network: the idle connections kept open on the old one are closed. */
    final void resetWorkers()
    {
        ConnectionPoolHolder.pool.closeAll();
    }

    /**
     * Only numbered workers are visited; helper threads and workers with no current task are
     * skipped.
     */
    final void clearTaskFlags()
    {
        synchronized (workerThreads)
        {
            ListIterator iterator = workerThreads.listIterator(0);
            while (iterator.hasNext())
            {
                HttpWorkerThread thread = (HttpWorkerThread) iterator.next();
                Connection task = thread.currentTask;
                if (task != null)
                {
                    task.keepAlive = false;
                }
            }
        }
    }
}
