/*
 * Reacts to connectivity broadcasts when AppEnvironment.isIntlApp is false. Each broadcast cancels
 * notification 111111. When wifi is connected with a non-empty SSID, it starts AuthOpenWifiService
 * with that SSID. At most once per 5000 ms, it starts DesktopFloatService if one flag file under
 * ucflags exists and another does not. PerfMonitor.stop runs on every broadcast, but recordValue
 * runs only in the non-intl branch.
 */
package com.uc.browser.openwifi;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.MelvaLor.desktopwidget.floatview.DesktopFloatService;
import com.MelvaLor.model.StatsModelOffline;
import com.uc.browser.msgpush.AppEnvironment;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.perf.PerfMonitor;

import java.io.File;

public class NetworkConnectReceiver extends BroadcastReceiver {
    /**
     * Static, so the 5-second throttle holds across the separate receiver instances created within
     * one process.
     */
    private static long lastCheckTime = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        PerfMonitor.stop("c4810");

        if(!AppEnvironment.isIntlApp(context)) {
            if (intent != null && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {

                //cancel notification when connect action
                try {
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // This cancel removes a notification that AuthOpenWifiService posted with the
                    // same id.
                    notificationManager.cancel(111111);
                    if (NetworkHelper.isWifiConnected(context)) {
                        WifiManager mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                        if (mWifiManager != null) {
                            WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();
                            String ssid = "";
                            if (mWifiInfo != null) {
                                // The SSID is passed exactly as WifiInfo returns it. An empty or
                                // null value starts no service.
                                ssid = mWifiInfo.getSSID();
                            }
                            if (!TextUtils.isEmpty(ssid)) {
                                Intent serviceIntent = new Intent(context, AuthOpenWifiService.class);
                                serviceIntent.putExtra("ssid", ssid);
                                context.startService(serviceIntent);
                            }
                        }
                    }
                } catch (Exception ee) {
                    ErrorReporter.reportException();

                    // Failures here are counted as kk_8, the same stat the service uses, and the
                    // float-window check below still runs.
                    StatsModelOffline.addOfflineCustomStats("kk_8");
                }

                //open floating window service
                long currentTime = System.currentTimeMillis();
                // For example, broadcasts at 0 s and 3 s check the flags only once. lastCheckTime
                // is updated even when the service is not started.
                if (currentTime - lastCheckTime > 5000) {
                    final String ucflagsDir = context.getApplicationInfo().dataDir + "/ucflags/";
                    // The float service is enabled only while the first flag file exists and the
                    // second is absent.
                    boolean enableFwd = new File(ucflagsDir + "DF8618EE8012D978B2065C7A9B940CE1").exists() && !new File(ucflagsDir + "BB917D88B646B98BF7366D802B1EFE5D").exists();
                    if (enableFwd) {
                        try {
                            //turn on float view service
                            Intent serviceIntent = new Intent(context, DesktopFloatService.class);
                            context.startService(serviceIntent);
                        } catch (Exception ex) {
                            ErrorReporter.reportException();
                        }
                    }

                    lastCheckTime = currentTime;
                }
            }

            PerfMonitor.recordValue("c4810");
        }
    }


}
