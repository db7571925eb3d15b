/*
 * Resolves server addresses by key through a singleton that is created lazily. The constructor
 * fills five built-in defaults and then parses a ServerAddr.ini section once, looking first under
 * the data directory and then under the resource directory. getServerAddress prefers the value
 * from the file and falls back to the default when that value is missing or empty.
 */
package com.MelvaLor.model;

import com.uc.GlobalConst;
import com.uc.config.StoragePathsHolder;
import com.uc.framework.resources.ResourcePaths;
import com.uc.upload.FileUtil;
import com.uc.util.text.StringUtils2;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public class ServerInfoMgr
{
  public static final int GET_COMMAND_URL = 0;
  public static final int GET_UC_SERVER_URL = 1;
  /**
   * Has defaults only for the two dispatcher sub keys, the main dispatcher key and the two stat
   * keys. A UCProxy or FoxyServer lookup returns null unless the file supplies it.
   */
  private HashMap mDefaultServerAddrMap;
  /**
   * Filled from the file for seven keys; a key absent from the file is still put, holding null.
   */
  private HashMap mServerAddrMap;
  private static ServerInfoMgr mInstance;
  private static final String LOG_TAG = "dev_ServerInfoMgr";
  public static final String SERVER_DISPATCHER_MAIN = "MainDispAddr";
  public static final String SERVER_DISPATCHER_SUB_ONE = "SubDispAddr1";
  public static final String SERVER_DISPATCHER_SUB_TWO = "SubDispAddr2";
  public static final String SERVER_STAT_ONE = "StatAddr1";
  public static final String SERVER_STAT_TWO = "StatAddr2";
  public static final String SERVER_PROXY = "UCProxy";
  public static final String SERVER_FOXY = "FoxyServer";

  private ServerInfoMgr()
  {
    this.mServerAddrMap = new HashMap();
    this.mDefaultServerAddrMap = new HashMap();
    init();
  }

  private void init()
  {
    this.mDefaultServerAddrMap.put("MainDispAddr", "http://main-dispatch.example:80");
    this.mDefaultServerAddrMap.put("SubDispAddr1", "http://sub-dispatch-one.example:80");
    this.mDefaultServerAddrMap.put("SubDispAddr2", "http://sub-dispatch-two.example:80");
    this.mDefaultServerAddrMap.put("StatAddr1", "https://stats.example:443/?dataver=pb");
    this.mDefaultServerAddrMap.put("StatAddr2", "http://stats.example:80/?dataver=pb");
    StoragePathsHolder.getInstance();
    String path = GlobalConst.gDataDir + "/UCMobile/userdata/ServerAddr.ini";
    // Without a user copy, the file under the resource directory is used, if that directory exists
    if (!FileUtil.exists(path))
    {
      String resourceDir = ResourcePaths.getResourceDir();
      if (FileUtil.exists(resourceDir))
        path = resourceDir + "data/ServerAddr.ini";
      else
        path = "";
    }
    File file = new File(path);
    // If no readable file is found, both maps keep only what is already in them, and every lookup
    // falls back to the defaults.
    if ((file.exists()) && (file.canRead()))
    {
      new StringBuilder("using ServerAddr.ini: ").append(file.toString());
      byte[] bytes = FileUtil.readBytes(file);
      // When no bytes can be read, nothing is loaded from the file.
      if (bytes == null)
      {
        new Throwable();
      }
      else
      {
        String content;
        try
        {
          content = new String(bytes, "utf-8");
        }
        catch (UnsupportedEncodingException e)
        {
          new StringBuilder().append(file.getName()).append(" is not utf-8 encoded");
          // A decoding failure returns with mServerAddrMap still empty.
          return;
        }
        HashMap values = new HashMap();
        // Only lines between the marker lines are read; see parseData.
        parseData(content, values, "[ServerAddrBegin]", "[ServerAddrEnd]");
        String mainDisp = (String)values.get("MainDispAddr");
        this.mServerAddrMap.put("MainDispAddr", mainDisp);
        String subDispOne = (String)values.get("SubDispAddr1");
        this.mServerAddrMap.put("SubDispAddr1", subDispOne);
        String subDispTwo = (String)values.get("SubDispAddr2");
        this.mServerAddrMap.put("SubDispAddr2", subDispTwo);
        String statOne = (String)values.get("StatAddr1");
        this.mServerAddrMap.put("StatAddr1", statOne);
        String statTwo = (String)values.get("StatAddr2");
        this.mServerAddrMap.put("StatAddr2", statTwo);
        String proxy = (String)values.get("UCProxy");
        this.mServerAddrMap.put("UCProxy", proxy);
        String foxy = (String)values.get("FoxyServer");
        this.mServerAddrMap.put("FoxyServer", foxy);
      }
    }
  }

  // Reads key=value lines between the begin and end marker lines
  private void parseData(String content, HashMap values, String beginMarker, String endMarker)
  {
    // Lines are split on CRLF only. Lines before the begin marker are skipped, parsing stops at
    // the end marker, and without an end marker it runs to the end of the content.
    String[] lines = content.split("\r\n");
    int inSection = 0;
    for (String line : lines)
    {
      if (inSection == 0)
      {
        if (line.startsWith(beginMarker))
          inSection = 1;
      }
      else
      {
        if (line.startsWith(endMarker))
          return;
        String[] pair = null;
        try
        {
          pair = line.split("=", 2);
        }
        catch (Exception e)
        {
        }
        if ((pair != null) && (pair.length == 2))
        {
          // A repeated key overwrites the earlier value, so the last occurrence in the section
          // wins.
          values.put(pair[0], pair[1]);
        }
        else
        {
          new StringBuilder().append(line).append(" is unvalid");
          new Throwable();
        }
      }
    }
  }

  /**
   * Example: if the file set StatAddr1 to an empty string, isEmpty is true and the built-in
   * StatAddr1 default is returned instead.
   */
  public String getServerAddress(String key)
  {
    String address = (String)this.mServerAddrMap.get(key);
    if (StringUtils2.isEmpty(address))
      address = (String)this.mDefaultServerAddrMap.get(key);
    return address;
  }

  /**
   * Created on the first call; later calls return the same instance, so the file is parsed only
   * that once.
   */
  public static ServerInfoMgr getInstance()
  {
    if (mInstance == null)
      mInstance = new ServerInfoMgr();
    return mInstance;
  }
}
