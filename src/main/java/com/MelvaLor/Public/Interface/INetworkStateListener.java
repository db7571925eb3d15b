package com.MelvaLor.Public.Interface;

public interface INetworkStateListener {
    /** Kinds of traffic the core counts; the core hands them by ordinal. */
    enum TrafficStat {
        NORMAL_TRAFFIC, WAP_TRAFFIC, PROXY_TRAFFIC
    }

    void onNetworkStart();

    void onNetworkChanged(boolean isConnected);

    void onUCProxySecurity(boolean isNecessary);

    void onNotifyWifi(boolean isWifi);

    void onUrlScheme(String url);

    void onHttpAuth();

    void onTrafficUpdate(TrafficStat trafficStat, long bytes, long totalBytes);

    void onReceiveDNSInformation(String host, String address, int time);

    void onFoundTooManyRepeatedRequests(IWebViewU3 webView, String url);

    void onServerFailure(int type, String host);
}
