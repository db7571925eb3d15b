/*
 * Keeps one process-wide record of the device's connectivity: the current and previous network
 * type, subtype and access-point id, a coarse network classification, availability, proxy and
 * signal values, and the SIM operator. onNetworkStateChanged takes each state change, derives the
 * classification, stamps the change time only when both type and access point differ, and reports
 * type changes to DNS statistics; isRecentlyChanged checks that stamp against a 30 second window.
 * getActiveNetworkInfo queries ConnectivityManager and sets connectionType, which
 * isMobileConnection and getConnectionType read afterwards. getNetworkDiagnostics builds a
 * multi-line text report, and WifiChangeReceiver updates the Wi-Fi signal level when broadcasts
 * arrive.
 */
package com.MelvaLor.Network;

import android.content.Intent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.MelvaLor.Network.dns.DnsStatCollector;
import com.MelvaLor.utils.FileUtils;
import com.MelvaLor.webkit.WebSettings;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpHost;

public final class NetworkInfoCore
{
  /**
   * Indexed by connectionType values 0 to 3 as set in getActiveNetworkInfo; getNetworkTypeName
   * indexes it directly, so only 0 to 3 are valid arguments.
   */
  private static String[] networkTypeNames = { "no", "unknown", "mobile", "WiFi" };
  private static NetworkInfoCore instance = null;
  /**
   * Package names that getNetworkDiagnostics looks for among installed applications; each one
   * found is written once into the SecPackages line.
   */
  private static final String[] securityPackages = { "com.ijinshan.mguard", "com.lbe.security", "com.qihoo360.mobilesafe", "com.tencent.qqpimsecure" };
  /**
   * 0 for no connected network, 1 for any other type, 2 for mobile, 3 for Wi-Fi; reset and
   * rewritten on each getActiveNetworkInfo call that has a context.
   */
  public int connectionType = 0;
  /**
   * Returned to native code by QueueLocalImpl.getNetworkStateInfo; nothing in this class writes
   * it.
   */
  String stateDescription = "NetworkState --> WifiState=false;DefProxy=null;APN=unknown;UsedProxy=null;";
  /**
   * Stays -1 until the first onNetworkStateChanged; 0 is classified as mobile and 1 as Wi-Fi.
   */
  public int networkType = -1;   
  int networkSubtype = 0;  
  /**
   * 0 for Wi-Fi, 1 to 3 from classifyNetworkSubtype for mobile, and 4 for anything else, which is
   * also the starting value.
   */
  public int networkClassification = 4;   
  String apId = "";
  public String networkLabel = "";
  /**
   * Starts at 0, so isRecentlyChanged stays false until a change that moves both type and access
   * point has been stamped.
   */
  private long lastChangeMillis = 0L;
  boolean switching = false;
  boolean forceRefresh = false;
  public Context context = null;
  public boolean initialized = false;
  /**
   * Snapshots taken at the start of each onNetworkStateChanged so the old and new state can be
   * compared.
   */
  private int previousType = 0;
  private String previousApId = "";

  public boolean networkAvailable = false; 
  public HttpHost proxyHost; 
  /** Whether a system proxy was ever set, and whether a mobile connection goes through it now. */
  boolean proxyConfigured = false;
  boolean proxyInUse = false;
  public WifiChangeReceiver wifiChangeReceiver = null;
  /**
   * -1 means not yet measured; wifiSignalLevel holds a 0 to 4 bucket once WifiChangeReceiver has
   * seen a connected access point.
   */
  int mobileSignalStrength = -1; 
  int wifiSignalLevel = -1;
  public TelephonyManager telephonyManager = null;

  PhoneStateListener phoneStateListener = null;
  private String simOperator = null;
  /**
   * -1 means not yet computed; getMobileOperatorType fills it once and then returns the cached
   * value.
   */
  private int mobileOperatorType = -1; 
  static final boolean sdkAtLeast14 = Build.VERSION.SDK_INT >= 14;

  /**
   * Private, so the only instance is the one getInstance creates.
   */
  private NetworkInfoCore() {}

  /**
   * Lazily creates the singleton; the method is synchronized so concurrent first calls cannot
   * create two instances.
   */
  public static synchronized NetworkInfoCore getInstance() {
    if (instance == null) {
      instance = new NetworkInfoCore();
    }
    return instance;
  }

  /**
   * The previous type and id must be saved before being overwritten, because updateLastChangeTime
   * and the DNS calls below compare old against new. Example: moving from type 1 with id "a" to
   * type 0 subtype 13 with id "b" sets the classification to 3, stamps the change time, and
   * records both DNS events.
   */
  public final synchronized void onNetworkStateChanged(int type, int subType, String id)
  {
    this.previousType = this.networkType;
    this.networkType = type;
    this.networkSubtype = subType;
    this.previousApId = this.apId;
    this.apId = id;
    // Runs after the new fields are written; it is synchronized too, which is fine because the
    // lock is reentrant.
    updateLastChangeTime();
    if (this.networkType == 0)
    {
      this.networkClassification = classifyNetworkSubtype(this.networkSubtype);
    }
    else if (this.networkType == 1) {
      this.networkClassification = 0;
    } else {
      this.networkClassification = 4;
    }
    new StringBuilder("mNetworkClassification=").append(this.networkClassification);
    // Logs the classification in the form "nt:3;".
    EventLog.getInstance().add("nt:" + this.networkClassification + ";");
    // DNS statistics are touched only when the type changed; the second event also needs a
    // non-null previous id that differs from the new one.
    if (this.previousType != this.networkType)
    {
      DnsStatCollector.getInstance().recordNoTryCache();


      if ((this.previousApId != null) && (!this.previousApId.equals(this.apId)))
      {
        DnsStatCollector.getInstance().recordAsyncCache();
      }
    }
    HttpLog.log("DNS statistics onNetworkStateChanged oldid=" + this.previousApId + ",apid=" + this.apId + ",oldtype=" + this.previousType + ",type=" + this.networkType);
  }

  /**
   * Stamps the time only when type and access-point id both changed; a null previous id never
   * stamps.
   */
  private synchronized void updateLastChangeTime()
  {
    if ((this.previousType != this.networkType) && (this.previousApId != null) && (!this.previousApId.equals(this.apId)))
    {
      this.lastChangeMillis = System.currentTimeMillis();
    }
  }

  /**
   * True for 30000 ms after the last stamp.
   */
  public final synchronized boolean isRecentlyChanged() {
    return System.currentTimeMillis() - this.lastChangeMillis < 30000L;
  }

  /**
   * Groups subtype codes into classification 1, 2 or 3; every unlisted code, including 0 and
   * negatives, gives 4. Example: 13 gives 3, 7 gives 2, 20 gives 4.
   */
  public static int classifyNetworkSubtype(int networkSubType) {
    switch (networkSubType) {
    case 3:
    case 5:
    case 6:
    case 8:
    case 9:
    case 10:
    case 12:
    case 14:
    case 15:
      return 1;
    case 4:
    case 1:
    case 11:
    case 2:
    case 7:
      return 2;
    case 13:
      return 3;
    }
    return 4;
  }

  /**
   * Needs context to be set. If ConnectivityManager is missing the report is that single line;
   * otherwise blank lines separate sections for Wi-Fi scans, network entries and signal, the UBISn
   * setting, the active connection, airplane mode, installed packages, SIM operator, country,
   * proxy, DNS properties and the route table.
   */
  public final String getNetworkDiagnostics() {
    String info = "";
    ConnectivityManager cm = (ConnectivityManager)this.context.getSystemService("connectivity");
    if (cm == null) {
      info = info + "ConnectivityManager: null\n";
    } else {
      WifiManager wm = (WifiManager)this.context.getSystemService("wifi");
      if (wm != null) {
        List resultlist = wm.getScanResults();
        if (resultlist != null) {
          // The counter reaches 4 on the fourth result and breaks before appending it, so at most
          // three scan results are listed.
          int i = 0;
          for (Object result : resultlist) {
            i++;
            if (i >= 4) {
              break;
            }

            info = info + result + "\n";
          }
        } else {
          info = info + "WifiScanResults: null\n";
        }
      } else {
        info = info + "WifiManager: null\n";
      }

      info = info + "\n";

      NetworkInfo[] allInfo = cm.getAllNetworkInfo();
      NetworkInfo activeInfo = cm.getActiveNetworkInfo();
      if (allInfo != null) {
        int i = 0;
        for (NetworkInfo ni : allInfo) {
          // Null entries are skipped before counting, so at most three non-null entries are
          // listed.
          if (ni == null) continue;
          i++;
          if (i >= 4) {
            break;
          }

          info = info + ni + "\n";

          int type = ni.getType();
          // Type 1 is ConnectivityManager.TYPE_WIFI and type 0 is TYPE_MOBILE; only those two add
          // a detail line.
          if ((type == 1) && (wm != null)) {
            WifiInfo wifiInfo = wm.getConnectionInfo();
            if (wifiInfo == null)
              info = info + "current WiFi connection: null\n";
            else
              info = info + "current WiFi connection: " + wifiInfo + "\n";
          }
          else if (type == 0) {
            info = info + "MobileSignalStrength: " + this.mobileSignalStrength + "\n";
          }
        }
      }
      else {
        info = info + "AllNetworkInfo: null\n";
      }

      info = info + "\n";

      info = info + "sn:" + WebSettings.getInstance().getStringValue("UBISn") + "\n";
      if (activeInfo != null)
        info = info + "ActiveConnection: " + activeInfo + "\n";
      else {
        info = info + "ActiveConnection: null\n";
      }
      info = info + "\n";
      int mode;
      // Below API 17 the airplane setting is read from Settings.System; from 17 it lives in
      // Settings.Global and is reached by reflection. If reflection throws, mode stays -1, so -1
      // in the report means it could not be read.
      if (Build.VERSION.SDK_INT < 17) {
        mode = Settings.System.getInt(this.context.getContentResolver(), "airplane_mode_on", 0);
      }
      else {
        mode = -1;
        try
        {
          Class c = Class.forName("android.provider.Settings$Global");
          String strAirPlaneMode = (String)c.getField("AIRPLANE_MODE_ON").get(null);
          Method getInt = c.getMethod("getInt", new Class[] { ContentResolver.class, String.class, Integer.TYPE });
          mode = ((Integer)getInt.invoke(null, new Object[] { this.context.getContentResolver(), strAirPlaneMode, Integer.valueOf(0) })).intValue();
        }
        catch (Exception ex) {
        }
      }
      info = info + "AirPlaneModeOn: " + mode + "\n";

      String secInfo = "";
      PackageManager manager = this.context.getPackageManager();
      List<ApplicationInfo> list = manager.getInstalledApplications(128);
      // Each installed application is compared against the package list; the inner break stops at
      // the first match, so a name is appended at most once.
      for (Object packageInfo : list) {
        for (String sec : securityPackages) {
          if (((ApplicationInfo)packageInfo).packageName.equals(sec)) {
            secInfo = secInfo + sec + " ";
            break;
          }
        }
      }
      info = info + "SecPackages: " + secInfo + "\n";

      if (this.telephonyManager != null) {
        info = info + "SimOperator: " + this.telephonyManager.getSimOperator() + "\n";
      }
      info = info + "Location:" + Locale.getDefault().getCountry() + "\n";
      info = info + "android.net.Proxy: " + Proxy.getDefaultHost() + " : " + Proxy.getDefaultPort() + "\n";
      // The http.proxy system properties are reported only on API 11 and above.
      if (Build.VERSION.SDK_INT >= 11)
      {
        info = info + "http.proxy: " + System.getProperty("http.proxyHost") + " : " + System.getProperty("http.proxyPort") + "\n";
      }

      info = info + "net.dns1: " + FileUtils.getSystemProperty("net.dns1") + "\n";
      info = info + "net.dns2: " + FileUtils.getSystemProperty("net.dns2") + "\n";
      info = info + "dhcp.wlan0.dns1: " + FileUtils.getSystemProperty("dhcp.wlan0.dns1") + "\n";
      info = info + "dhcp.wlan0.dns2: " + FileUtils.getSystemProperty("dhcp.wlan0.dns2") + "\n";

      // The route table is appended as raw text lines.
      info = info + "/proc/net/route:\n" + readFileLines("/proc/net/route");
    }
    return info;
  }

  /**
   * Reads lines until end of file or the first empty line, so anything after a blank line is left
   * out. A missing or unreadable file yields whatever was gathered, which may be an empty string.
   */
  private static String readFileLines(String filename) {
    String result = "";
    try {
      FileReader reader = new FileReader(filename);
      BufferedReader br = new BufferedReader(reader);
      for (String line = null; ((line = br.readLine()) != null) && (line.length() > 0); ) {
        result = result + line + "\n";
      }

      br.close();
      reader.close();
    }
    catch (FileNotFoundException e)
    {
    }
    catch (IOException localIOException)
    {
    }

    return result;
  }

  /**
   * Sets DnsResolver's lruEnabled flag to the same value and records "nc:true;" or "nc:false;" in
   * the event log.
   */
  public final void onNetworkAvailable(boolean available) {
    DnsResolver.getInstance().lruEnabled = available;
    new StringBuilder("DNS check onNetworkAvailable available=").append(available).append(",threadid=").append(Thread.currentThread().getId());
    this.networkAvailable = available;
    new StringBuilder("nc:").append(this.networkAvailable).append(";");
    EventLog.getInstance().add("nc:" + this.networkAvailable + ";");
  }

  public static boolean canConnectFoxy() {
    return WebSettings.getInstance().getBoolValue("NetworkCanConnectFoxy");
  }

  public final boolean isMobileConnection() {
    return this.connectionType == 2;
  }

  /**
   * Returns the active network when it is connected, else the first connected entry from
   * getAllNetworkInfo, else null. A null context returns before connectionType is reset, so the
   * old value stays; a null ConnectivityManager leaves it at 0.
   */
  public final NetworkInfo getActiveNetworkInfo()
  {
    if (this.context == null) {
      return null;
    }
    this.connectionType = 0;
    NetworkInfo infos = null;
    ConnectivityManager cm = (ConnectivityManager)this.context.getSystemService("connectivity");
    if (cm == null) {
      return null;
    }

    infos = cm.getActiveNetworkInfo();
    if ((infos == null) || (!infos.isConnected())) {
      NetworkInfo[] networkInfos = cm.getAllNetworkInfo();
      if (networkInfos != null) {
        for (int i = 0; i < networkInfos.length; i++) {
          if ((networkInfos[i] == null) || (!networkInfos[i].isConnected()))
            continue;
          infos = networkInfos[i];
          break;
        }
      }
    }

    if (infos != null) {
      // Example: a connected Wi-Fi entry (type 1) sets connectionType to 3, a mobile one (type 0)
      // sets 2.
      switch (infos.getType()) {
      case 0:
        this.connectionType = 2;
        break;
      case 1:
        this.connectionType = 3;
        break;
      // Type 9 and every other type fall to 1; only mobile and Wi-Fi get their own values.
      case 9:
      default:
        this.connectionType = 1;
      }
    }
    return infos;
  }

  public static String getNetworkTypeName(int type) {
    return networkTypeNames[type];
  }

  /**
   * Caches the first non-null operator code; while the result is null, because of a missing
   * context, manager or code, each call tries again.
   */
  public final String getSimOperator() {
    if ((this.simOperator == null) && 
      (this.context != null)) {
      TelephonyManager manager = (TelephonyManager)this.context.getSystemService("phone");
      if (manager != null) {
        this.simOperator = manager.getSimOperator();
      }
    }

    return this.simOperator;
  }

  public final int getOperatorType() {
    return getMobileOperatorType();
  }

  public final int getConnectionType() {
    return this.connectionType;
  }

  public final int getConnectionSubtype() {
    return this.networkSubtype;
  }

  /**
   * Maps the cached SIM operator code to 0, 1 or 2 for the three listed code groups and 99 for any
   * other non-empty code. Example: "46001" gives 1 and "12345" gives 99.
   */
  public final int getMobileOperatorType()
  {
    if (this.mobileOperatorType == -1) {
      getSimOperator();

      if ((this.simOperator != null) && (this.simOperator.length() > 0)) {
        if ((this.simOperator.equals("46000")) || 
          (this.simOperator.equals("46002")) || 
          (this.simOperator.equals("46007")))
        {
          this.mobileOperatorType = 0;
        }
        else
          if ((this.simOperator.equals("46001")) || 
            (this.simOperator.equals("46006")))
          {
            this.mobileOperatorType = 1;
          }
          else
            if ((this.simOperator.equals("46003")) || 
              (this.simOperator.equals("46005")))
            {
              this.mobileOperatorType = 2;
            }
            else
              this.mobileOperatorType = 99;
      }
    }
    // With no usable code the result falls back to 0 and is cached, so later calls do not retry
    // even if the SIM becomes readable.
    if (this.mobileOperatorType == -1) {
      this.mobileOperatorType = 0;
    }
    return this.mobileOperatorType;
  }

  /**
   * Holds a back-reference to the owner and reads owner.context on each broadcast, so that context
   * must be set before broadcasts arrive.
   */
  public static class WifiChangeReceiver extends BroadcastReceiver
  {
      final NetworkInfoCore owner;

      public WifiChangeReceiver(NetworkInfoCore obj)
      {
        this.owner = obj;
      }

      @Override
      public void onReceive(Context context, Intent intent)
      {
        intent.getAction();
        try {
            // Any exception, including a null context or manager, is swallowed so handling a
            // broadcast never throws.
            WifiManager wifiManager = (WifiManager)this.owner.context.getSystemService("wifi");
            WifiInfo info = wifiManager.getConnectionInfo();
              String bSSID = info.getBSSID();
              // A null BSSID means no access point is associated, and nothing is updated.
              if (bSSID != null) {
                String ssid = info.getSSID();
                // The RSSI is bucketed into five levels, 0 to 4.
                int signalLevel = WifiManager.calculateSignalLevel(info.getRssi(), 5);
                int speed = info.getLinkSpeed();
                String units = "Mbps";
                new StringBuilder("ssid=").append(ssid).append(",signalLevel=").append(signalLevel).append(",speed=").append(speed).append(",units=").append(units);
                // The level is logged only when it changes, in the form "wsig:3;".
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
}
