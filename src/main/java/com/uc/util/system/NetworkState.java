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

    /** The kind of the active network ("wifi", "mobile"...); null when there is none. */
    public String network;
    /** The access point (the network's extra info); null when there is none. */
    public String apn;

    public NetworkState() {
    }

    /** The state of the active network now. */
    public NetworkState(android.content.Context context) {
        android.net.ConnectivityManager cm = context == null ? null
                : (android.net.ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info != null) {
            networkInfo = info;
            type = info.getType();
            connected = info.isConnected();
            available = info.isAvailable();
            roaming = info.isRoaming();
            typeName = info.getTypeName();
            extraInfo = info.getExtraInfo();
            network = typeName == null ? null : typeName.toLowerCase(java.util.Locale.US);
            apn = extraInfo;
        }
    }
}
