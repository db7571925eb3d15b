/*
 * Sends URL checks and https safety types to the model agent under command group 25. It keeps a
 * registry of callers, keyed by unique numeric strings, so a later result can be routed back
 * through findClient. Clients are held only weakly, so a collected client makes its entry yield
 * null, and removeClient drops the entry. Display choices come from the "AddressSafe" setting, and
 * appeal links are built from a server address parameter.
 */
package com.MelvaLor.model;

import com.MelvaLor.jnibridge.ModelAgent;
import com.uc.param.sync.CdParamManager;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class UrlSafeModel
{
  public static final int CMD_ADD_HTTPS_SAFE_TYPE_CACHE = 2;
  public static final int CMD_CHECK_URL = 1;
  public static final int CMD_ON_URL_SAFE_TYPE_NOTITY = 3;
  public static final int TYPE_CERTIFICATE_EXPIRES_HOST = 6;
  public static final int TYPE_CERTIFICATE_INVALID_HOST = 7;
  public static final int TYPE_CERTIFICATE_NONE_HOST = 4;
  public static final int TYPE_CERTIFICATE_VALID_HOST = 5;
  public static final int TYPE_DANGEROUS_HOST = 3;
  public static final int TYPE_FAKE_HOST = 2;
  public static final int TYPE_SAFE_HOST = 0;
  public static final int TYPE_SUCKMONEY_HOST = 1;
  public static final int TYPE_UNKNOWN_HOST = 10;
  /**
   * Maps each issued key string to a WeakReference to its client. Entries stay in the map until
   * removeClient is called.
   */
  private static Map mUrlSafeClientsMap = new HashMap();
  /**
   * Last key handed out. It is read and advanced only under the class lock, so keys strictly
   * increase.
   */
  private static int mLastClientKey = 0;

  public static void addHttpsUrlSafeType(String paramString, int paramInt)
  {
    // Null or empty strings are ignored. The type is sent as its decimal string.
    if ((paramString != null) && (!"".equals(paramString)))
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramString;
      arrayOfObject[1] = String.valueOf(paramInt);
      ModelAgent.getInstance().executeCommand(25, 2, arrayOfObject);
    }
  }

  public static void checkUrlSafe(String paramString1, String paramString2)
  {
    // Both strings must be non-empty or nothing is sent. This variant registers no client.
    if ((paramString1 != null) && (!"".equals(paramString1)) && (paramString2 != null) && (!"".equals(paramString2)))
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramString1;
      arrayOfObject[1] = paramString2;
      ModelAgent.getInstance().executeCommand(25, 1, arrayOfObject);
    }
  }

  public static String checkUrlSafe(Object paramObject, String paramString)
  {
    String str = "";
    if ((paramObject != null) && (paramString != null) && (!"".equals(paramString)))
    {
      WeakReference localWeakReference = new WeakReference(paramObject);
      // the client is registered under the current time in seconds, raised past the last key so each key is unique
      int i = (int)(System.currentTimeMillis() / 1000L);
      synchronized (UrlSafeModel.class)
      {
        // Example: two calls within second 1000 get keys 1000 and 1001. A clock that moved
        // backwards also gets the last key plus one.
        if (i <= mLastClientKey)
          i = mLastClientKey + 1;
        mLastClientKey = i;
      }
      str = String.valueOf(i);
      mUrlSafeClientsMap.put(str, localWeakReference);
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = str;
      arrayOfObject[1] = paramString;
      ModelAgent.getInstance().executeCommand(25, 1, arrayOfObject);
    }
    // Returns the issued key, or the empty string when the client or URL was missing and nothing
    // was registered.
    return str;
  }

  public static Object findClient(String paramString)
  {
    Object localObject = null;
    if ((paramString != null) && (!"".equals(paramString)))
    {
      WeakReference localWeakReference = (WeakReference)mUrlSafeClientsMap.get(paramString);
      // A missing key or a collected client both give null.
      if (localWeakReference != null)
        localObject = localWeakReference.get();
    }
    return localObject;
  }

  public static String getAppealUrl(String paramString, int paramInt)
  {
    String str = "";
    if ((paramString != null) && (!"".equals(paramString)))
    {
      // With no configured appeal address, the result stays empty.
      String addr = CdParamManager.getInstance().getParamValue("urlsafe_server_appeal_addr");
      if ((addr != null) && (!"".equals(addr)))
      {
        // Parameters are appended after "?" or "&", depending on whether the address already has a
        // query.
        String prefix = addr.indexOf("?") == -1 ? addr + "?" : addr + "&";
        String scanResult = "";
        // Only types 1, 2 and 3 set a scan result. Any other type leaves scan_result empty.
        switch (paramInt)
        {
        case 1:
          scanResult = "1";
          break;
        case 2:
          scanResult = "2";
          break;
        case 3:
          scanResult = "3";
          break;
        default:
          break;
        }
        // Example: address a with no query, type 2 and url u give a?scan_result=2&web_url=
        // followed by u, form-encoded.
        str = prefix + "scan_result=" + scanResult + "&web_url=" + URLEncoder.encode(paramString);
      }
    }
    return str;
  }

  public static boolean isCloseUrlSafeCheck()
  {
    // True only when "AddressSafe" is "2". Any other value, including null, gives false.
    return "2".equals(SettingModel.getValueByKey("AddressSafe"));
  }

  public static boolean isShowUrlSafeOnlyWhenDanger()
  {
    // True only when "AddressSafe" is "1". Any other value, including null, gives false.
    return "1".equals(SettingModel.getValueByKey("AddressSafe"));
  }

  public static boolean isUrlSafeTypeHost(int paramInt)
  {
    boolean bool;
    // Only TYPE_SAFE_HOST and TYPE_CERTIFICATE_VALID_HOST count as safe. Every other type,
    // including unknown, gives false.
    switch (paramInt)
    {
    case 0:
    case 5:
      bool = true;
      break;
    default:
      bool = false;
      break;
    }
    return bool;
  }

  public static void removeClient(String paramString)
  {
    // Null or empty keys are ignored. Removing a key that is not present has no effect.
    if ((paramString != null) && (!"".equals(paramString)))
      mUrlSafeClientsMap.remove(paramString);
  }
}
