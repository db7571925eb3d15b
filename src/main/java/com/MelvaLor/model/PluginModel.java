/*
 * Resolves between plugin ids and MIME types, supplies plugin download texts and relays plugin
 * commands to ModelAgent group 27. A few ids and types are resolved locally, and the rest go
 * through getDataSyn with type codes 1 to 4. Enable checks, verification, promotion checks and
 * show-time saves use executeCommand with subcommands 1 to 4, which is why the CMD_ constants
 * repeat values across the two sets. verifyPlugin registers its caller in a static map under a
 * generated id, so that findClient can return it and removeClient can release it.
 */
package com.MelvaLor.model;

import android.os.Build;

import com.MelvaLor.jnibridge.ModelAgent;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.text.StringUtils2;
import com.uc.util.system.SystemUtil;

import java.util.HashMap;
import java.util.Map;

public class PluginModel {
   private static final String ARM = "armeabi";
   public static final int CMD_CHECK_PROMOTE_PLUGIN_INFO = 3;
   public static final int CMD_GET_BAIDU_JS_CONTENT = 3;
   public static final int CMD_GET_MIME_TYPE_BY_PLUGIN_ID = 2;
   public static final int CMD_GET_PLUGIN_DOWNLOAD_TIP = 4;
   public static final int CMD_GET_PLUGIN_ID_BY_MIME_TYPE = 1;
   public static final int CMD_PLUGIN_CHECK_ENABLE = 1;
   public static final int CMD_PLUGIN_VERIFY = 2;
   public static final int CMD_SAVE_PROMOTE_PLUGIN_LAST_SHOW_TIME = 4;
   private static final String V5 = "v5";
   private static final String V6 = "v6";
   private static final String V7 = "v7";
   /**
    * Holds the next client id to hand out, starting at 1.
    */
   private static int mClientIndex = 1;
   /**
    * Maps client id strings to caller objects. verifyPlugin fills it, and only removeClient
    * removes entries.
    */
   private static Map mPluginClientsMap = new HashMap();

   /**
    * A null or empty id gives false without contacting ModelAgent, and a null reply also reads as
    * false.
    */
   public static boolean checkEnablePlugin(String pluginId, String mimeType) {
      boolean disabled = false;
      boolean enabled;
      if(pluginId != null && !"".equals(pluginId)) {
         Boolean result = (Boolean)ModelAgent.getInstance().executeCommand(27, 1, new Object[]{pluginId, mimeType});
         enabled = result == null ? false : result.booleanValue();
      } else {
         enabled = disabled;
      }

      return enabled;
   }

   /**
    * Returns the current index and then increments it. On reaching Integer.MAX_VALUE it restarts
    * at 1, so ids run from 1 to MAX_VALUE - 1 and zero or negative ids never appear.
    */
   private static int getClientID() {
      if(mClientIndex >= Integer.MAX_VALUE) {
         mClientIndex = 1;
      }

      return mClientIndex++;
   }

   /**
    * Four fixed ids map locally to two fixed MIME types. Every other non-empty id asks ModelAgent
    * with type code 2, and a null reply is returned as it is.
    */
   public static String getMimeTypeByPluginId(String pluginId) {
      String mimeType;
      if(StringUtils2.isEmpty(pluginId)) {
         mimeType = "";
      } else if(!"wtamsfslite".equalsIgnoreCase(pluginId) && !"adbfs10".equalsIgnoreCase(pluginId)) {
         if(!"qvoda".equalsIgnoreCase(pluginId) && !"qvodb".equalsIgnoreCase(pluginId)) {
            String type = String.valueOf(2);
            mimeType = (String)ModelAgent.getInstance().getDataSyn(27, new Object[]{type, pluginId});
         } else {
            mimeType = "application/qvod-plugin";
         }
      } else {
         mimeType = "application/x-shockwave-flash";
      }

      return mimeType;
   }

   /**
    * Picks the flash plugin id from the device ABIs. The primary ABI must be exactly armeabi or
    * contain v5 or v6; any other value, including a v7 name such as armeabi-v7a, gives false. The
    * secondary ABI then gives true for those same patterns, false if it contains v7, and true for
    * anything else, including an empty value. For example, armeabi with armeabi-v7a gives false.
    */
   private static boolean shouldUsePluginAmuse() {
      boolean result = false;
      boolean primaryMatches;
      try {
         String abi = Build.CPU_ABI;
         if(abi.equalsIgnoreCase("armeabi")) {
            primaryMatches = true;
         } else if(abi.indexOf("v5") >= 0) {
            primaryMatches = true;
         } else if(abi.indexOf("v6") >= 0) {
            primaryMatches = true;
         } else if(abi.indexOf("v7") >= 0) {
            primaryMatches = false;
         } else {
            primaryMatches = false;
         }

         if(!primaryMatches) {
            result = primaryMatches;
            return result;
         }
      } catch (Throwable e) {
         ErrorReporter.report();
         return result;
      }

      try {
         String abi2 = Build.CPU_ABI2;
         if(abi2.equalsIgnoreCase("armeabi")) {
            return true;
         }

         if(abi2.indexOf("v5") >= 0) {
            return true;
         }

         if(abi2.indexOf("v6") >= 0) {
            return true;
         }

         if(abi2.indexOf("v7") < 0) {
            result = primaryMatches;
            return result;
         }

         return result;
      } catch (Throwable e) {
         result = primaryMatches;
      }

      ErrorReporter.report();
      return result;
   }

   /**
    * A non-empty reply for type code 4 is used as it is. Otherwise four known ids fall back to
    * bundled theme strings, loading the theme first, and any other id gets an empty string.
    */
   public static String getPluginDownloadTip(String pluginId) {
      String tip;
      if(StringUtils2.isEmpty(pluginId)) {
         tip = "";
      } else {
         String type = String.valueOf(4);
         tip = (String)ModelAgent.getInstance().getDataSyn(27, new Object[]{type, pluginId});
         if(StringUtils2.isEmpty(tip)) {
            if("qvoda".equalsIgnoreCase(pluginId)) {
               ThemeManager.getInstance().ensureLoaded();
               tip = ThemeResources.getString(655);
            } else if("qvodb".equalsIgnoreCase(pluginId)) {
               ThemeManager.getInstance().ensureLoaded();
               tip = ThemeResources.getString(656);
            } else if("bdvideoplugin".equalsIgnoreCase(pluginId)) {
               ThemeManager.getInstance().ensureLoaded();
               tip = ThemeResources.getString(657);
            } else if("adbfs10".equalsIgnoreCase(pluginId)) {
               ThemeManager.getInstance().ensureLoaded();
               tip = ThemeResources.getString(2033);
            } else {
               tip = "";
            }
         }
      }

      return tip;
   }

   /**
    * The theme is loaded before either string is read. One text is used for the type isFlashPlugin
    * matches, and another for every other type, including null.
    */
   public static String getPluginDownloadConfirmText(String mimeType) {
      String text;
      ThemeManager.getInstance().ensureLoaded();
      if(isFlashPlugin(mimeType)) {
         text = ThemeResources.getString(418);
      } else {
         text = ThemeResources.getString(653);
      }

      return text;
   }

   public static String getPluginDownloadCancelText(String mimeType) {
      String text;
      ThemeManager.getInstance().ensureLoaded();
      if(isFlashPlugin(mimeType)) {
         text = ThemeResources.getString(652);
      } else {
         text = ThemeResources.getString(654);
      }

      return text;
   }

   /**
    * For the fixed types, the result is the reverse of getMimeTypeByPluginId. The flash type
    * chooses its id through shouldUsePluginAmuse, and the other fixed type chooses between two ids
    * by whether SystemUtil reports a specific package as installed. Other types ask ModelAgent
    * with type code 1.
    */
   public static String getPluginIdByMimeType(String mimeType) {
      String pluginId;
      if(StringUtils2.isEmpty(mimeType)) {
         pluginId = "";
      } else if("application/x-shockwave-flash".equalsIgnoreCase(mimeType)) {
         pluginId = shouldUsePluginAmuse()?"wtamsfslite":"adbfs10";
      } else if("application/qvod-plugin".equalsIgnoreCase(mimeType)) {
         pluginId = SystemUtil.isAppInstalled("com.qvod.player")?"qvoda":"qvodb";
      } else {
         String type = String.valueOf(1);
         pluginId = (String)ModelAgent.getInstance().getDataSyn(27, new Object[]{type, mimeType});
      }

      return pluginId;
   }

   /**
    * Sends the url under type code 3. A reply that is not a String fails the cast.
    */
   public static String getBaiduVideoJS(String url) {
      String type = String.valueOf(3);
      return (String)ModelAgent.getInstance().getDataSyn(27, new Object[]{type, url});
   }

   public static boolean isBaiduVideoPlugin(String mimeType) {
      return "application/x-bdvideoplugin".equalsIgnoreCase(mimeType);
   }

   public static boolean isFlashPlugin(String mimeType) {
      return "application/x-shockwave-flash".equalsIgnoreCase(mimeType);
   }

   public static boolean isQvodPlugin(String mimeType) {
      return "application/qvod-plugin".equalsIgnoreCase(mimeType);
   }

   public static void enablePlugin(boolean enable) {
      SettingModel.setValueByKey("EnablePlugin", enable ? "1" : "0");
   }

   /**
    * Entries stay in the map until they are removed here, so callers of verifyPlugin are
    * responsible for cleanup. Null or empty ids are ignored.
    */
   public static void removeClient(String clientId) {
      if(clientId != null && !"".equals(clientId)) {
         mPluginClientsMap.remove(clientId);
      }

   }

   public static void savePromotePluginLastShowTime(String pluginId) {
      if(pluginId != null && !"".equals(pluginId)) {
         ModelAgent.getInstance().executeCommand(27, 4, new Object[]{pluginId});
      }

   }

   /**
    * Null extra parameters become empty strings before sending. The client is stored under its new
    * id before the command is issued, so the id already resolves through findClient when the
    * command runs. The id is returned to the caller; the result is null when pluginId is null or
    * empty, and then nothing is stored.
    */
   public static String verifyPlugin(Object client, String pluginId, String param1, String param2) {
      String clientId;
      if(pluginId != null && !"".equals(pluginId)) {
         String firstParam;
         if(param1 == null) {
            firstParam = "";
         } else {
            firstParam = param1;
         }

         String secondParam;
         if(param2 == null) {
            secondParam = "";
         } else {
            secondParam = param2;
         }

         clientId = String.valueOf(getClientID());
         mPluginClientsMap.put(clientId, client);
         ModelAgent.getInstance().executeCommand(27, 2, new Object[]{clientId, pluginId, firstParam, secondParam});
      } else {
         clientId = null;
      }

      return clientId;
   }

   public static Object findClient(String clientId) {
      Object client;
      if(clientId != null && !"".equals(clientId)) {
         client = mPluginClientsMap.get(clientId);
      } else {
         client = null;
      }

      return client;
   }

   /**
    * A null or empty id returns null. Otherwise the reply of subcommand 3 is cast to Object[], and
    * a null reply passes through as null.
    */
   public static Object[] checkPluginPromote(String pluginId) {
      Object[] result;
      if(pluginId != null && pluginId.length() != 0) {
         result = (Object[])ModelAgent.getInstance().executeCommand(27, 3, new Object[]{pluginId});
      } else {
         result = null;
      }

      return result;
   }
}
