/*
 * Shows the notification with whatever icon IconSaveTask left in the shared slot. It then records
 * under stats type 6 whether an icon was present and writes that record out.
 */
package com.MelvaLor.push;

import android.content.Context;
import android.graphics.Bitmap;

final class NotifyTask implements Runnable {
   final PushNotifier owner;
   final Context context;
   final PushMessage message;
   final Object[] result;

   NotifyTask(PushNotifier owner, Context context, PushMessage message, Object[] result) {
      this.owner = owner;
      this.context = context;
      this.message = message;
      this.result = result;
   }

   @Override
   public final void run() {
      Context ctx = this.context;
      PushMessage msg = this.message;
      Bitmap btm = (Bitmap)this.result[0];
      PushNotifier.showNotification(ctx, msg, btm);
      PushStatsCache.getInstance().put(6, msg.messageId, "nsit", btm != null?"1":"0");
      // Must follow the put: flushStats removes the pending entry, so values added afterwards
      // would wait for a later flush.
      PushStatsCache.getInstance().flushStats(6, msg.messageId);
   }
}
