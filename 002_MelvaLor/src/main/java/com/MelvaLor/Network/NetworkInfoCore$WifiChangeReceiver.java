package com.MelvaLor.Network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class NetworkInfoCore$WifiChangeReceiver extends BroadcastReceiver
{
    final NetworkInfoCore owner;

    public NetworkInfoCore$WifiChangeReceiver(NetworkInfoCore obj)
    {
      this.owner = obj;
    }

    /**
     * Updates wifiSignalLevel only when the 0 to 4 level changes. A null BSSID leaves the level
     * untouched. Any exception, such as a missing service or connection info, is swallowed and the
     * old level kept.
     */
    @Override
    public void onReceive(Context context, Intent intent)
    {
      intent.getAction();
      try {
          WifiManager wifiManager = (WifiManager)this.owner.context.getSystemService("wifi");
          WifiInfo info = wifiManager.getConnectionInfo();
            String bSSID = info.getBSSID();
            if (bSSID != null) {
              String ssid = info.getSSID();
              int signalLevel = WifiManager.calculateSignalLevel(info.getRssi(), 5);
              int speed = info.getLinkSpeed();
              String units = "Mbps";
              new StringBuilder("ssid=").append(ssid).append(",signalLevel=").append(signalLevel).append(",speed=").append(speed).append(",units=").append(units);
              if (this.owner.wifiSignalLevel != signalLevel) {
                this.owner.wifiSignalLevel = signalLevel;
                EventLog.getInstance().add("wsig:" + this.owner.wifiSignalLevel + ";");
              }
            }
      }
      catch (Exception localException) {
      }
    }
}
