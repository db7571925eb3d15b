/*
 * Keeps a static snapshot of network connectivity and spreads network changes to other components.
 * onNetChange first broadcasts raw state through notifyNetworkStateChange. It then classifies the
 * current access point name into connected and wifi flags, pushes them to SettingModel when the
 * name changed, sends them to ModelAgent and dispatches a follow-up notification. isNetConnected
 * and isWifi only read the flags set by the most recent onNetChange.
 */
package com.MelvaLor.model;

import com.MelvaLor.jnibridge.ModelAgent;
import com.uc.browser.webwindow.TaggedValue;
import com.uc.framework.NotifyEvent;
import com.uc.framework.NotificationCenter;
import com.uc.util.text.StringUtils2;
import com.uc.util.perf.PerfMonitor;
import com.uc.util.system.AppInfo;
import com.uc.util.system.SystemHelper;

public class NetStateModel {
   private static final int NETWORK_CHANGE = 1;
   private static boolean mIsNetConnected = false;
   private static boolean mIsWifi = false;
   /**
    * Holds the last access point name pushed to the core. Its initial value "0" makes the first
    * onNetChange with any other name push.
    */
   private static String mLastAPN = "0";

   public static boolean isNetConnected() {
      return mIsNetConnected;
   }

   public static boolean isWifi() {
      return mIsWifi;
   }

   public static void onNetChange() {
      notifyNetworkStateChange();
      String currentIAPName = SystemHelper.getInstance().getCurrentIAPName();
      // The name is matched case-insensitively. An empty name means no connection, and any other
      // name counts as a non-wifi connection.
      if("wifi".equalsIgnoreCase(currentIAPName)) {
         mIsWifi = true;
         mIsNetConnected = true;
         SettingModel.setValueByKey("NetworkCanConnectFoxy", "0");
      } else if(StringUtils2.isEmpty(currentIAPName)) {
         mIsWifi = false;
         mIsNetConnected = false;
      } else {
         mIsWifi = false;
         mIsNetConnected = true;
      }

      // mLastAPN is updated only after the push, so repeated calls with the same name send
      // setNetworkTypeParamToCore only once.
      if(!mLastAPN.equals(currentIAPName)) {
         SettingModel.setNetworkTypeParamToCore(mIsNetConnected, mIsWifi, true);
         mLastAPN = currentIAPName;
      }

      // The flags travel as "1" or "0" strings together with the raw name, and this command is
      // sent on every call, whether or not the name changed.
      ModelAgent.getInstance().executeCommand(23, 1, new Object[]{String.valueOf(mIsNetConnected?"1":"0"), String.valueOf(mIsWifi?"1":"0"), currentIAPName});
      NotificationCenter.getInstance().dispatch(NotificationCenter.newEvent(NotificationCenter.NOTIFY_ID_69));
   }

   public static void setProxyConnectFlagIfInUnSafeWifi() {
      (new NetworkCheckTask()).execute(new Void[0]);
   }

   /**
    * Dispatches three NOTIFY_ID_14 events tagged 0, 1 and 2. In order, they carry whether any
    * network exists and whether AppInfo's network type equals 2 or equals 0; without a network
    * both type flags stay false. PerfMonitor stop and recordValue under one key bracket the work.
    */
   public static void notifyNetworkStateChange() {
      PerfMonitor.stop("c34");
      boolean hasNetwork = AppInfo.hasNetwork();
      boolean isTypeTwo = false;
      boolean isTypeZero = false;
      if(hasNetwork) {
         int networkType = AppInfo.getNetworkType();
         if(2 == networkType) {
            isTypeTwo = true;
         }

         isTypeZero = false;
         if(0 == networkType) {
            isTypeZero = true;
         }
      }

      NotifyEvent event = new NotifyEvent(NotificationCenter.NOTIFY_ID_14, new TaggedValue((byte)0, Boolean.valueOf(hasNetwork)));
      NotificationCenter.getInstance().dispatch(event);
      event = new NotifyEvent(NotificationCenter.NOTIFY_ID_14, new TaggedValue((byte)1, Boolean.valueOf(isTypeTwo)));
      NotificationCenter.getInstance().dispatch(event);
      event = new NotifyEvent(NotificationCenter.NOTIFY_ID_14, new TaggedValue((byte)2, Boolean.valueOf(isTypeZero)));
      NotificationCenter.getInstance().dispatch(event);
      PerfMonitor.recordValue("c34");
   }
}
