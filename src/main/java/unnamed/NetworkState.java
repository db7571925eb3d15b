package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The active network's type name ("wifi", "mobile") and APN, read once; null when offline. */
final class NetworkState {
    String network;
    String apn;

    NetworkState(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                network = info.getTypeName() == null ? null : info.getTypeName().toLowerCase();
                apn = info.getExtraInfo();
            }
        } catch (Throwable ignored) {
        }
    }
}
