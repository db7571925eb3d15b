/*
 * Static helpers for network state. They read the telephony network type, map that type to a small
 * integer, test whether wifi is connected, and run an HTTP probe that detects a redirect.
 * NetworkConnectReceiver uses the wifi check and AuthOpenWifiService uses the probe.
 */
package com.uc.browser.openwifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.uc.util.assistant.ErrorReporter;

import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

public final class NetworkHelper {
    public static int getNetworkType(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            return telephonyManager.getNetworkType();
        }
        // Returns the unknown type when the telephony service is unavailable.
        return TelephonyManager.NETWORK_TYPE_UNKNOWN;
    }

    public static int getNetworkGeneration(int networkType) {
        // Uses a fixed mapping: GPRS gives 2, LTE 5, CDMA and IDEN 1, the UMTS, HSPA, EVDO and
        // EHRPD types 4, and EDGE and 1xRTT 3. Any other type, including unknown, gives 0.
        if (networkType == TelephonyManager.NETWORK_TYPE_GPRS) {
            return 2;
        }
        if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
            return 5;
        }
        if (networkType == TelephonyManager.NETWORK_TYPE_CDMA || networkType == TelephonyManager.NETWORK_TYPE_IDEN) {
            return 1;
        }
        if (networkType == TelephonyManager.NETWORK_TYPE_UMTS || networkType == TelephonyManager.NETWORK_TYPE_HSDPA || networkType == TelephonyManager.NETWORK_TYPE_EVDO_0 || networkType == TelephonyManager.NETWORK_TYPE_HSPA ||
                networkType == TelephonyManager.NETWORK_TYPE_EVDO_A || networkType == TelephonyManager.NETWORK_TYPE_HSUPA || networkType == TelephonyManager.NETWORK_TYPE_HSPAP || networkType == TelephonyManager.NETWORK_TYPE_EVDO_B || networkType == TelephonyManager.NETWORK_TYPE_EHRPD) {
            return 4;
        }
        if (networkType == TelephonyManager.NETWORK_TYPE_EDGE || networkType == TelephonyManager.NETWORK_TYPE_1xRTT) {
            return 3;
        }
        return 0;
    }


    public static boolean isWifiConnected(Context context) {
        boolean wifiConnected = false;
        try {
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // If there is no wifi NetworkInfo, getState throws NullPointerException. That
            // exception is caught below, so the method returns false.
            NetworkInfo.State wifiStat = connManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();

            if (NetworkInfo.State.CONNECTED == wifiStat) {
                wifiConnected = true;
            }
        } catch (Exception e) {
            ErrorReporter.reportException();
        }

        return wifiConnected;
    }

    /**
     * 判断openwif认证环境
     * @param address 待验证的地址
     * @return 返回结果，-1未连接到pop，1已连接到pop（地址被重定向），2超时错误
     */
    public static int probeAuthUrl(String address) {
        // Stays -1 when no redirect is seen or when a non-timeout error occurs.
        int result = -1;

        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.getResponseCode();
            URL redirectUrl = conn.getURL();
            if (redirectUrl != null && !address.equals(redirectUrl.toString())) {
                //connected to pop
                result = 1;
            }
        } catch (SocketTimeoutException timeoutE) {
            ErrorReporter.reportTimeout();
            // Either the 30000 ms connect timeout or the read timeout lands here.
            result = 2;
        } catch (Exception e) {
            ErrorReporter.reportError();

        }
        return result;
    }

}
