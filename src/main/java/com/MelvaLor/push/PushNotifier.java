/*
 * Builds and posts push notifications and downloads their large icons. buildPushMessage yields the
 * on-disk path for a message's icon, and downloadBitmap fetches the image. showNotification
 * combines the message extras, the optional bitmap and two pending intents into one notification,
 * then bumps and saves the daily push count in PushTrafficManager.
 */
package com.MelvaLor.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.MelvaLor.internet.org.R;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.system.NotificationBuilder;
import com.uc.util.text.StringUtils2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Random;

public final class PushNotifier {
   public static final String buildPushMessage(PushMessage msg) {
      // Returns null for a null message or an empty id; otherwise the path is the icon directory
      // plus the id, e.g. id "42" gives iconDir + "42".
      if(msg == null || StringUtils2.isEmpty(msg.messageId)) {
         return null;
      }

      String path = PushMessageStore.iconDir + msg.messageId;
      // An id such as "../x" resolves outside the icon directory and gets null, so no icon file is
      // written elsewhere.
      return isInsideDir(PushMessageStore.iconDir, path)?path:null;
   }

   private static boolean isInsideDir(String dir, String path) {
      try {
         String base = new File(dir).getCanonicalPath();
         String target = new File(path).getCanonicalPath();
         // Appending the separator requires a strict child: the directory itself, or a sibling
         // such as "icons2" next to "icons", does not match. Any canonicalisation failure counts
         // as outside.
         return target.startsWith(base + File.separator);
      } catch (IOException e) {
         return false;
      }
   }

   static boolean showNotification(Context ctx, PushMessage msg, Bitmap icon) {
      NotificationManager nm = (NotificationManager)ctx.getSystemService("notification");
      Random random = new Random();
      // The same number serves as the notification id and as the request code of both pending
      // intents, so separate notifications do not share pending intents. Integer.MIN_VALUE stays
      // negative because its negation overflows.
      int offset = random.nextInt();
      if(offset < 0) {
         offset = -offset;
      }

      String ticker = (String)msg.extras.get("ticker");
      String title = (String)msg.extras.get("title");
      String text = (String)msg.extras.get("text");
      // The message is serialised once and attached to both the open intent and the dismiss
      // intent, so either handler can rebuild it.
      String packMsg = PushMessageStore.toJson(msg);
      Intent intent = new Intent();
      intent.setAction("com.MelvaLor.intent.action.INVOKE");
      intent.putExtra("tp", "UCM_OPEN_PUSH_NOTIFICATION");
      intent.putExtra("openurl", (String)msg.extras.get("url"));
      intent.putExtra("policy", "UCM_NEW_WINDOW;UCM_NO_NEED_BACK");
      intent.putExtra("pd", "taobao_push");
      intent.putExtra("push_msg", packMsg);
      // Only "ntf" commands carry cid and the push_hci flag; other commands get neither extra.
      if("ntf".equalsIgnoreCase(msg.cmd)) {
         String versionCode = (String)msg.extras.get("cid");
         if(StringUtils2.isNotEmpty(versionCode)) {
            intent.putExtra("cid", versionCode);
         }

         String rpt_url = (String)msg.extras.get("icon");
         if(StringUtils2.isNotEmpty(rpt_url)) {
            intent.putExtra("push_hci", true);
         }
      }

      // Tells the opener whether the default icon was shown, which is true when the download
      // failed or no icon was given.
      intent.putExtra("use_defaut_icon", icon == null);
      intent.putExtra("recv_time", String.valueOf(msg.receiveTime));
      intent.addFlags(268435456);
      intent.setPackage(ctx.getPackageName());
      Intent delIntent = new Intent();
      delIntent.setAction("com.MelvaLor.pm.DELETE");
      delIntent.putExtra("push_msg", packMsg);
      delIntent.setPackage(ctx.getPackageName());
      PendingIntent pi = PendingIntent.getActivity(ctx, offset, intent, 134217728 | PendingIntent.FLAG_IMMUTABLE);
      PendingIntent ddi = PendingIntent.getBroadcast(ctx, offset, delIntent, 134217728 | PendingIntent.FLAG_IMMUTABLE);
      NotificationBuilder builder = new NotificationBuilder(ctx.getApplicationContext());
      builder.icon = R.drawable.notification_push_small;
      builder.tickerText = ticker;
      NotificationBuilder av = builder.setAutoCancel();
      av.largeIconResId = R.drawable.notification_push;
      av.title = title;
      av.text = text;
      av.contentIntent = pi;
      av.deleteIntent = ddi;
      // The builder starts with defaults 4, the same bit the light flag sets below; this is
      // replaced only when at least one of sound, vibrate or light parses to 1.
      av.defaults = 4;
      if(icon != null) {
         icon.setDensity(240);
         builder.largeIcon = icon;
      }

      String val;
      val = (String)msg.extras.get("sound");
      // Missing or unparsable values parse to 0 and leave the flag off; e.g. sound "1" and light
      // "1" give defaults 1|4 = 5.
      boolean sound = StringUtils2.parseInt(val, 0) == 1;
      val = (String)msg.extras.get("vibrate");
      boolean vibrate = StringUtils2.parseInt(val, 0) == 1;
      val = (String)msg.extras.get("light");
      boolean light = StringUtils2.parseInt(val, 0) == 1;
      int defaults = 0;
      if(sound) {
         defaults |= 1;
      }
      if(vibrate) {
         defaults |= 2;
      }
      if(light) {
         defaults |= 4;
      }
      if(defaults != 0) {
         builder.defaults = defaults;
      }

      nm.notify(offset, builder.build());
      PushTrafficManager tm = PushTrafficManager.getInstance();
      // checkNewDay runs before the increment, so this notification counts toward the current
      // day.
      tm.checkNewDay();
      tm.pushCount++;
      tm.saveData();
      // Always returns true once the notification has been posted and the count saved.
      return true;
   }

   public static Bitmap downloadBitmap(String url) {
      Bitmap btm = null;
      // Returns null for an empty URL, a malformed one, a non-HTTP connection, any status other
      // than 200, or an undecodable image; each failure is reported silently. HTTPS connections
      // pass the type check because HttpsURLConnection extends HttpURLConnection.
      if(!StringUtils2.isEmpty(url)) {
         URLConnection cn;

         try {
            cn = new URL(url).openConnection();
         } catch (Exception e) {
            ErrorReporter.reportSilent();
            return btm;
         }

         if(cn != null && cn instanceof HttpURLConnection) {
            HttpURLConnection huc = (HttpURLConnection)cn;
            InputStream is = null;

            try {
               huc.setAllowUserInteraction(false);
               huc.setInstanceFollowRedirects(true);
               // Five-second connect and read timeouts bound how long the icon task can block.
               huc.setConnectTimeout(5000);
               huc.setReadTimeout(5000);
               huc.setRequestMethod("GET");
               huc.connect();
               if(huc.getResponseCode() == 200) {
                  is = huc.getInputStream();
               }
            } catch (Exception e) {
               ErrorReporter.reportSilent();
            }

            if(is != null) {
               try {
                  btm = BitmapFactory.decodeStream(is);
               } catch (Exception e) {
                  ErrorReporter.reportSilent();
               } finally {
                  if(is != null) {
                     try {
                        is.close();
                     } catch (Exception e) {
                        ErrorReporter.reportSilent();
                     }
                  }

               }
            }
         }
      }

      return btm;
   }
}
