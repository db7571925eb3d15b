/*
 * Passes mobile-info commands to ModelAgent under group 26, with the subcommands given by the two
 * constants, and stores GPS coordinates as an encoded setting string.
 */
package com.MelvaLor.model;

import com.MelvaLor.jnibridge.ModelAgent;
import com.uc.util.system.SystemHelper;

public class MobileInfoModel {
   private static final int EXECUTE_INIT_MOBILE_INFO = 2;
   private static final int EXECUTE_MOBILE_INFO_HANDLE_REAL_TIME_UP_LOCATION = 1;

   public static void handlerRealTimeUpLocation(String location) {
      ModelAgent.getInstance().executeCommand(26, 1, new Object[]{location});
   }

   public static void initMobileInfo() {
      ModelAgent.getInstance().executeCommand(26, 2, (Object[])null);
   }

   public static void setGpsData(double latitude, double longitude) {
      SettingModel.setValueByKey("UBIMiGi", encryptDataStr(latitude, longitude));
   }

   /**
    * Each coordinate is multiplied by 360000 and truncated toward zero, so latitude 1.5 gives
    * 540000 and -0.00001 gives -3. Even 180 degrees gives 64,800,000, which stays within int
    * range. The resulting lat:..;lon:.. text is then encoded by SystemHelper.
    */
   private static String encryptDataStr(double latitude, double longitude) {
      String data = "lat:" + (int)(360000.0D * latitude) + ";" + "lon" + ":" + (int)(360000.0D * longitude);
      return SystemHelper.m9Base64UrlEncodeStr(data);
   }
}
