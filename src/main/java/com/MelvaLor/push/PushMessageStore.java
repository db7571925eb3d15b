/*
 * Persists push messages as JSON text in two capped lists in the user data store, and converts
 * between raw push JSON and PushMessage. Each add reloads the list from storage, trims it,
 * appends, writes it back and then empties the in-memory list, so storage rather than the fields
 * holds the lasting copy. Static helpers expose push credentials and the icon directory. The
 * instance is a lazily created singleton used by both the push service and the manager.
 */
package com.MelvaLor.push;

import com.MelvaLor.model.SettingModel;
import com.uc.GlobalConst;
import com.uc.browser.DataResult;
import com.uc.browser.DataStore;
import com.uc.browser.UcParams;
import com.uc.cache.struct.TextListStruct;
import com.uc.cache.struct.TextStruct;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.system.SystemUtil;
import com.uc.util.text.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public final class PushMessageStore
{
  /**
   * Fixed at class load from the global data directory, so a data directory set after that is not
   * picked up here.
   */
  public static final String iconDir;
  private static PushMessageStore instance;
  /**
   * Refilled by loadBusinessData for readers and emptied again by addBusinessMessage after each
   * save.
   */
  TextListStruct businessData = new TextListStruct();
  public TextListStruct notifyData = new TextListStruct();

  static
  {
    iconDir = GlobalConst.gDataDir + "/user/pushmsgicon/";
    instance = null;
  }

  private PushMessageStore()
  {
  }

  /**
   * Created on the first call and returned unchanged afterwards.
   */
  public static PushMessageStore getInstance()
  {
    if (instance == null)
      instance = new PushMessageStore();
    return instance;
  }

  public static String getAppKey()
  {
    return UcParams.getParam("push_appkey");
  }

  public static String getAppSecret()
  {
    return UcParams.getParam("push_secret");
  }

  public static String getBrandAccount()
  {
    // Built from a stored setting plus a fixed account suffix.
    return SettingModel.getValueByKey("UBISiBrandId") + "@ucweb";
  }

  public final boolean loadBusinessData()
  {
    return loadFromStore("pushbusinessdata", this.businessData);
  }

  /**
   * Reads the named file from the pushtraffic folder into the given list; false for an empty name,
   * a null struct or no stored data, otherwise whatever parseFrom reports.
   */
  public static boolean loadFromStore(String fileName, TextListStruct struct)
  {
    boolean result = false;
    if (!StringUtils2.isEmpty(fileName) && struct != null)
    {
      DataResult dataResult = DataStore.forUserDir().readData("pushtraffic", fileName, false);
      if (dataResult != null)
        result = struct.parseFrom(dataResult.data);
    }
    return result;
  }

  // 最多保留 5 条业务消息
  public final void addBusinessMessage(String message)
  {
    if (!StringUtils2.isEmpty(message))
    {
      loadBusinessData();
      ArrayList items = this.businessData.items;
      // Drops the oldest entries until there is room, e.g. six stored items shrink to four, then
      // the new one makes five.
      while (items.size() >= 5)
        items.remove(0);
      TextStruct item = new TextStruct();
      item.setText(message);
      items.add(item);
      saveData("pushbusinessdata", this.businessData);
      // Only the memory copy is emptied, so the next call starts again from what storage holds.
      items.clear();
    }
  }

  // 最多保留 50 条通知消息
  public final void addNotifyMessage(String message)
  {
    if (!StringUtils2.isEmpty(message))
    {
      loadFromStore("datapushnotifydata", this.notifyData);
      ArrayList items = this.notifyData.items;
      // Same trimming with a cap of fifty: the oldest goes first so the newest fifty remain.
      while (items.size() >= 50)
        items.remove(0);
      TextStruct item = new TextStruct();
      item.setText(message);
      items.add(item);
      saveData("datapushnotifydata", this.notifyData);
      items.clear();
    }
  }

  private static boolean saveData(String fileName, TextListStruct struct)
  {
    // Writes only for a non-empty name and a non-null struct and returns the store's write result.
    return !StringUtils2.isEmpty(fileName) && struct != null ? DataStore.forUserDir().write("pushtraffic", fileName, struct) : false;
  }

  public static void clearBusinessData()
  {
    DataStore.forUserDir().remove("pushtraffic", "pushbusinessdata", false);
  }

  public static void clearNotifyData()
  {
    DataStore.forUserDir().remove("pushtraffic", "datapushnotifydata", false);
  }

  /**
   * Missing fields default to empty strings, der to 0 and recv_time to the current time in
   * seconds. A parse failure is reported and still returns a message, with whatever was set before
   * the failure and an extras map, so callers never get null.
   */
  public static PushMessage parseMessage(String content)
  {
    PushMessage msg = new PushMessage();
    HashMap extras = new HashMap();
    msg.extras = extras;
    try
    {
      JSONObject json = new JSONObject(content);
      msg.messageId = json.optString("msgId");
      msg.cmd = json.optString("cmd");
      msg.delay = json.optInt("der", 0);
      msg.bus = json.optString("bus");
      msg.data = json.optString("data");
      msg.stats = json.optString("stats");
      msg.receiveTime = json.optInt("recv_time", SystemUtil.currentTimeSeconds());
      // Display options are stored as strings, missing ones as empty strings, which is why readers
      // convert flags such as forceShow with toInt and a default.
      extras.put("ticker", json.optString("ticker"));
      extras.put("title", json.optString("title"));
      extras.put("text", json.optString("text"));
      extras.put("url", json.optString("url"));
      extras.put("openWith", json.optString("openWith"));
      extras.put("sound", json.optString("sound"));
      extras.put("vibrate", json.optString("vibrate"));
      extras.put("deletable", json.optString("deletable"));
      extras.put("light", json.optString("light"));
      extras.put("forceShow", json.optString("forceShow"));
      extras.put("icon", json.optString("icon"));
      extras.put("cid", json.optString("cid"));
      // Without the nested object the fg, bg and unactive keys are absent from extras, which toInt
      // then treats as 0.
      JSONObject notification = json.optJSONObject("notification");
      if (notification != null)
      {
        extras.put("fg", notification.optString("fg"));
        extras.put("bg", notification.optString("bg"));
        extras.put("unactive", notification.optString("unactive"));
      }
    }
    catch (Throwable e)
    {
      ErrorReporter.reportException();
    }
    return msg;
  }

  /**
   * Builds the form that is stored and broadcast: msgId, cmd, bus and receive time always, data
   * and stats only when non-empty, and title, text, url and cid only for ntf messages. Any failure
   * outside the inner guards yields an empty string.
   */
  public static String toJson(PushMessage message)
  {
    JSONObject json = new JSONObject();
    String str;
    try
    {
      json.putOpt("msgId", String.valueOf(message.messageId));
      json.putOpt("cmd", message.cmd);
      json.putOpt("recv_time", String.valueOf(message.receiveTime));
      json.putOpt("bus", message.bus);
      if (StringUtils2.isNotEmpty(message.data))
      {
        try
        {
          json.putOpt("data", message.data);
        }
        catch (Throwable e)
        {
          ErrorReporter.reportException();
        }
      }
      if (StringUtils2.isNotEmpty(message.stats))
      {
        try
        {
          // stats is embedded as a nested object, so a stats string that is not JSON is reported
          // and left out while the rest is still built.
          json.putOpt("stats", new JSONObject(message.stats));
        }
        catch (Throwable e)
        {
          ErrorReporter.reportException();
        }
      }
      if ("ntf".equals(message.cmd) && message.extras != null && message.extras.size() > 0)
      {
        String title = (String) message.extras.get("title");
        String text = (String) message.extras.get("text");
        String url = (String) message.extras.get("url");
        String cid = (String) message.extras.get("cid");
        // Checked one by one because extras may lack any of these keys, for example when parsing
        // stopped early.
        if (title != null)
          json.putOpt("title", title);
        if (text != null)
          json.putOpt("text", text);
        if (url != null)
          json.putOpt("url", url);
        if (cid != null)
          json.putOpt("cid", cid);
      }
      str = json.toString();
    }
    catch (Throwable e)
    {
      str = "";
      ErrorReporter.reportException();
    }
    return str;
  }
}
