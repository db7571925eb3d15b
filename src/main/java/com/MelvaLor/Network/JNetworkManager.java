/*
 * Bridges Android network state and native code. The constructor and finalizer pair with native
 * setup and teardown. updateConnType filters a connection type and forwards changes through
 * nativeNotifyConnChange, and the @Jni getters answer native queries from fields and shared
 * settings. For Wi-Fi, needsWifiAuth inspects the configured networks and, as a side effect,
 * stores the SSID and BSSID in curWifiSsidMac, which updateConnType compares to spot a switch
 * between Wi-Fi networks. confirmUCFreeWiFi probes the DHCP gateway over UDP, addHttpsCertificate
 * splits two distinguished-name strings into fields for native code, and
 * onUCProxyServerAddressChanged hands proxy address updates to NetworkEventHandler.
 */
package com.MelvaLor.Network;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Message;

import com.MelvaLor.Public.Annotation.Jni;
import com.MelvaLor.uc.UcAppHolder;
import com.MelvaLor.webkit.WebSettings;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

public final class JNetworkManager
{
  private static boolean loaded = false;
  private static String TAG = "JNetworkManager";
  private int status = 0;
  String curAccessPointName;
  private Context context;
  private String curWifiSsidMac;
  /**
   * Last type passed to nativeNotifyConnChange, 0 until the first change, so repeated calls with
   * the same type do not notify native code again.
   */
  private int connType;

  public JNetworkManager(Context paramContext)
  {
    this.curAccessPointName = "unknown";
    this.context = null;
    this.curWifiSsidMac = "";
    nativeConstructor();
    this.context = paramContext;
    this.connType = 0;
  }

  @Override
  protected final void finalize()
  {
    nativeFinalize();
  }

  // Accepts types 0..3; a Wi-Fi connection (3) that needs authentication is reported as 4.
  final int updateConnType(int paramInt)
  {
    // Out-of-range input returns 0 without touching connType or notifying native code.
    if ((paramInt < 0) || (paramInt > 3))
      return 0;
    // Captured before needsWifiAuth runs, because that call can rewrite curWifiSsidMac. Comparing
    // the old and new values lets a move between two Wi-Fi networks that both stay at type 3 still
    // notify native code.
    String str = this.curWifiSsidMac;
    if (paramInt == 3)
      if (needsWifiAuth())
        paramInt = 4;
    // Example: connType is 3 and a call with 3 arrives on a network with a pre-shared key. The
    // value becomes 4, which differs from 3, so native code is told 4 and connType becomes 4.
    if (this.connType != paramInt)
    {
      nativeNotifyConnChange(paramInt);
      this.connType = paramInt;
    }
    else if ((3 == paramInt) && (str != null) && (!str.equals(this.curWifiSsidMac)))
      nativeNotifyConnChange(paramInt);
    return paramInt;
  }

  @Jni
  public final String getCurAccessPointName()
  {
    return this.curAccessPointName;
  }

  @Jni
  public final String getNetworkInfoByKey(String paramString)
  {
    // Null and unrecognised keys return the strings "null" and "unknown", never a Java null.
    if (paramString == null)
      return "null";
    if (paramString.equals("MobileNetType"))
    {
      NetworkInfoCore localc = NetworkInfoCore.getInstance();
      // Reports the subtype only when a network is available and its type is 0; otherwise the
      // result is "0".
      return String.valueOf((localc.networkAvailable) && (localc.networkType == 0) ? localc.networkSubtype : 0);
    }
    if (paramString.equals("IsShellDownloading"))
    {
      Boolean localBoolean = UcAppHolder.getInstance().shellDownloading;
      return (localBoolean != null) && ((localBoolean instanceof Boolean)) && (localBoolean.booleanValue()) ? "1" : "0";
    }
    if (paramString.equals("getQuickModeInfo"))
    {
      WebSettings localWebSettings = WebSettings.getInstance();
      int userAgentType = localWebSettings.getIntValue("UserAgentType");
      // Three values are concatenated without separators: 4 in quick mode, else UserAgentType;
      // then 1 for LayoutStyle 2, else 0; then ImageQuality. For example, quick mode off,
      // UserAgentType 2, LayoutStyle 2 and ImageQuality 3 give "213".
      String str = "" + (localWebSettings.getIntValue("IsQuickMode") == 1 ? 4 : userAgentType);
      str = str + (localWebSettings.getIntValue("LayoutStyle") == 2 ? "1" : "0");
      str = str + localWebSettings.getIntValue("ImageQuality");
      return str;
    }
    return "unknown";
  }

  @Jni
  public final String getCurWifiSsidMac()
  {
    return this.curWifiSsidMac;
  }

  private native void nativeConstructor();

  private native void nativeFinalize();

  private native void nativeNotifyConnChange(int paramInt);

  // Probes the gateway on UDP port 8801 and checks the CRC of its reply.
  @Jni
  public final boolean confirmUCFreeWiFi()
  {
    WifiManager localWifiManager = (WifiManager)this.context.getSystemService("wifi");
    int i = localWifiManager.getDhcpInfo().gateway;
    InetAddress localInetAddress;
    try
    {
      // The array puts the low byte of the gateway first, so 0x0101A8C0 becomes 192.168.1.1.
      localInetAddress = InetAddress.getByAddress(new byte[] { (byte)(i & 0xFF), (byte)(i >> 8 & 0xFF), (byte)(i >> 16 & 0xFF), (byte)(i >> 24 & 0xFF) });
    }
    catch (UnknownHostException localUnknownHostException)
    {
      return false;
    }
    // Fixed eight-byte probe; a valid reply must echo its first four bytes.
    byte[] arrayOfByte2 = { -127, 126, 18, 52, 0, 0, -12, 46 };
    DatagramPacket localDatagramPacket = new DatagramPacket(arrayOfByte2, 8, localInetAddress, 8801);
    // Up to three attempts, with a receive timeout that grows each time: (4 - k) * 100 gives 100,
    // 200 and then 300 ms as k counts down.
    int k = 3;
    DatagramSocket localDatagramSocket = null;
    while (k > 0)
    {
      try
      {
        // A fresh socket is opened for each attempt and closed below, whether the attempt
        // succeeded or threw.
        localDatagramSocket = new DatagramSocket();
        localDatagramSocket.setSoTimeout((4 - k) * 100);
        localDatagramSocket.send(localDatagramPacket);
        byte[] arrayOfByte1 = new byte[256];
        DatagramPacket localDatagramPacket2 = new DatagramPacket(arrayOfByte1, 256);
        localDatagramSocket.receive(localDatagramPacket2);
        if (localDatagramPacket2.getLength() >= 6)
        {
          byte[] arrayOfByte3 = localDatagramPacket2.getData();
          if ((arrayOfByte3[0] == -127) && (arrayOfByte3[1] == 126) && (arrayOfByte3[2] == 18) && (arrayOfByte3[3] == 52))
          {
            // Reply layout: four header bytes, a big-endian payload length m in bytes 4-5, m
            // payload bytes, then a big-endian CRC over everything before it at offsets m+6 and
            // m+7. For example, m = 2 means a 10-byte reply with the CRC at offsets 8 and 9.
            int m = (arrayOfByte3[4] & 0xFF) << 8 | arrayOfByte3[5] & 0xFF;
            int n = 0xFFFF & crc16(arrayOfByte3, m + 6);
            int i1 = (arrayOfByte3[(m + 5 + 1)] & 0xFF) << 8 | arrayOfByte3[(m + 5 + 2)] & 0xFF;
            if (n == i1)
            {
              localDatagramSocket.close();
              return true;
            }
          }
        }
      }
      catch (Exception localException)
      {
      }
      // Timeouts, I/O errors and a length field pointing past the 256-byte buffer all land in the
      // empty catch, and the loop moves on to the next attempt.
      if (localDatagramSocket != null)
        localDatagramSocket.close();
      k--;
    }
    return false;
  }

  /**
   * Bitwise CRC-16 over the first paramInt bytes with polynomial 0x8005, a zero start value and no
   * final XOR. Each byte is XORed into the high half of the register, then eight shift steps XOR
   * in the polynomial whenever the bits under mask 0x8080 are set before the shift. The short
   * result is sign-extended, so the caller masks it with 0xFFFF.
   */
  private static short crc16(byte[] paramArrayOfByte, int paramInt)
  {
    short s = 0;
    for (int i = 0; i < paramInt; i++)
    {
      s = (short)(s ^ (paramArrayOfByte[i] & 0xFF) << 8);
      for (int j = 8; j > 0; j = (byte)(j - 1))
        if ((s & 0x8080) != 0)
          s = (short)(s << 1 & 0xFFFF ^ 0x8005);
        else
          s = (short)(s << 1);
    }
    return (short)(s & 0xFFFF ^ 0x0);
  }

  /**
   * Returns true when the picked network has a key, and also whenever no network can be
   * identified. It prefers the configured network with status 0
   * (WifiConfiguration.Status.CURRENT), else the first whose text form shows a non-empty
   * LinkAddresses list. Once a network is picked, it stores "SSID and BSSID" in curWifiSsidMac.
   */
  private boolean needsWifiAuth()
  {
    WifiConfiguration localWifiConfiguration = null;
    String str;
    try
    {
      WifiManager localWifiManager = (WifiManager)this.context.getSystemService("wifi");
      WifiInfo localWifiInfo = localWifiManager.getConnectionInfo();
      // With no connection info the network counts as needing authentication, and curWifiSsidMac
      // is left unchanged.
      if (localWifiInfo == null)
        return true;
      str = localWifiInfo.getBSSID();
      try
      {
        List<WifiConfiguration> localList = localWifiManager.getConfiguredNetworks();
        int k = localList.size();
        for (int n = 0; n < k; n++)
        {
          WifiConfiguration localConfiguration = localList.get(n);
          if (localConfiguration.status == 0)
          {
            localWifiConfiguration = localConfiguration;
            break;
          }
        }
        // Fallback when no entry has status 0: a non-empty bracket after "LinkAddresses: [" in the
        // configuration's toString output selects that network.
        if (localWifiConfiguration == null)
          for (int n = 0; n < k; n++)
          {
            WifiConfiguration localConfiguration = localList.get(n);
            String localObject3 = localConfiguration.toString();
            int i1 = localObject3.indexOf("LinkAddresses: [");
            if (i1 > 0)
            {
              int i2 = i1 + "LinkAddresses: [".length();
              if (localObject3.indexOf("]", i2) > i2)
              {
                localWifiConfiguration = localConfiguration;
                break;
              }
            }
          }
      }
      catch (Exception localException1)
      {
      }
    }
    catch (Exception localException2)
    {
      // An exception out here can only happen before a network is picked, so the method then
      // returns true.
      str = null;
    }
    if (localWifiConfiguration == null)
      return true;
    this.curWifiSsidMac = (localWifiConfiguration.SSID + " and " + str);
    // For example, a network with preSharedKey set gives true, while an open one whose five keys
    // are all null or empty gives false.
    return (!isNullOrEmpty(localWifiConfiguration.preSharedKey)) || (!isNullOrEmpty(localWifiConfiguration.wepKeys[0])) || (!isNullOrEmpty(localWifiConfiguration.wepKeys[1])) || (!isNullOrEmpty(localWifiConfiguration.wepKeys[2])) || (!isNullOrEmpty(localWifiConfiguration.wepKeys[3]));
  }

  private static boolean isNullOrEmpty(String paramString)
  {
    return (paramString == null) || ("".equals(paramString));
  }

  /**
   * Splits two distinguished-name strings on "=". For each neighbouring pair, the attribute is
   * read from the end of the left piece, and the value is the right piece up to its last comma.
   * For example, "CN=Host,O=Acme,C=US" splits into CN | Host,O | Acme,C | US, giving CN=Host,
   * O=Acme and C=US, while OU stays "unknown". A missing CN falls back to the O value.
   */
  public static void addHttpsCertificate(String paramString1, String paramString2, String paramString3, String paramString4, int paramInt, String paramString5)
  {
    String str1 = "unknown";
    String str2 = "unknown";
    String str3 = "unknown";
    String[] arrayOfString = paramString1.split("=");
    String str6;
    if (arrayOfString.length <= 0)
    {
      str6 = "unknown";
      str1 = str6;
      str3 = str6;
      str2 = str6;
    }
    else
    {
      str6 = "unknown";
      for (int i = 1; i < arrayOfString.length; i++)
      {
        String str7 = arrayOfString[(i - 1)];
        String str8 = arrayOfString[i];
        int k = str8.lastIndexOf(",");
        if (k == -1)
          k = str8.length();
        if (str7.toLowerCase().endsWith("c"))
          str1 = str8.substring(0, k);
        if (str7.toLowerCase().endsWith("o"))
          str2 = str8.substring(0, k);
        if (str7.toLowerCase().endsWith("ou"))
          str3 = str8.substring(0, k);
        if (str7.toLowerCase().endsWith("cn"))
          str6 = str8.substring(0, k);
      }
    }
    if (str6.equals("unknown"))
      str6 = str2;
    // The second name gets the same parsing, with its own "unknown" defaults and the same
    // CN-from-O fallback.
    String[] localObject = paramString2.split("=");
    String str4 = "unknown";
    String str5 = "unknown";
    String str9 = "unknown";
    String str12 = "unknown";
    if (localObject.length > 0)
      for (int j = 1; j < localObject.length; j++)
      {
        String str10 = localObject[(j - 1)];
        String str11 = localObject[j];
        int m = str11.lastIndexOf(",");
        if (m == -1)
          m = str11.length();
        if (str10.toLowerCase().endsWith("c"))
          str4 = str11.substring(0, m);
        if (str10.toLowerCase().endsWith("o"))
          str5 = str11.substring(0, m);
        if (str10.toLowerCase().endsWith("ou"))
          str9 = str11.substring(0, m);
        if (str10.toLowerCase().endsWith("cn"))
          str12 = str11.substring(0, m);
      }
    if (str12.equals("unknown"))
      str12 = str5;
    // Native argument order: paramString5; the first name's C, O, OU and CN; the second name's C,
    // O, OU and CN; then paramString3, paramString4 and paramInt.
    nativeAddRemoteHttpsCertificate(paramString5, str1, str2, str3, str6, str4, str5, str9, str12, paramString3, paramString4, paramInt);
  }

  public static native int[] nativeSelectICFD(int[] paramArrayOfInt, int paramInt);

  public static native void nativeAddRemoteHttpsCertificate(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7, String paramString8, String paramString9, String paramString10, String paramString11, int paramInt);

  @Jni
  public static void onUCProxyServerAddressChanged(int paramInt, String[] paramArrayOfString, int[] paramArrayOfInt)
  {
    // Packs the update into message 4 and sends it through NetworkEventHandler, so the handling
    // runs on that handler's thread rather than the caller's. The values go into the bundle under
    // netType, serverAddr and addrType.
    NetworkEventHandler localNetworkEventHandler = NetworkEventHandler.getInstance();
    Message localMessage = localNetworkEventHandler.obtainMessage(4);
    Bundle localBundle = localMessage.getData();
    localBundle.putInt("netType", paramInt);
    localBundle.putStringArray("serverAddr", paramArrayOfString);
    localBundle.putIntArray("addrType", paramArrayOfInt);
    localNetworkEventHandler.sendMessage(localMessage);
  }
}
