package com.uc.util.system;

import android.net.NetworkInfo;

/**
 * Plain mutable holder of network status; every field is public and stays at its default until
 * assigned.
 */
public final class NetworkState {
    /**
     * @see android.net.ConnectivityManager#TYPE_MOBILE
     * @see android.net.ConnectivityManager#TYPE_ETHERNET
     * @see android.net.ConnectivityManager#TYPE_WIFI
     */
    public int type;
    public boolean connected;
    public boolean available;
    public boolean roaming;
    public String typeName;
    public String extraInfo;
    public NetworkInfo networkInfo;

}
