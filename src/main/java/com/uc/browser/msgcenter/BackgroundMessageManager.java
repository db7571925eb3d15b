/*
 * Turns a batch of pushed background messages into system notifications. Duplicate message ids are
 * removed first, and every type other than WANT is then marked SANT. A SANT message is posted only
 * when its derived id is positive and the system-setting switch is "true"; a WANT message is
 * always posted. For each posted message it builds click and delete service intents, posts the
 * notification with an icon from AppIconCache or a default drawable, and then sends a receive
 * intent at once.
 */
package com.uc.browser.msgcenter;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.MelvaLor.internet.org.R;
import com.uc.browser.msgcenter.data.MsgInfo;
import com.uc.browser.msgcenter.data.MsgType;
import com.uc.browser.msgpush.ActionType;
import com.uc.browser.msgpush.MsgPushDataKey;
import com.uc.browser.msgpush.RemoteBackgroundProcess;
import com.uc.browser.msgpush.RemoteBackgroundProcessDataBridge;
import com.uc.util.assistant.UCAssert;
import com.uc.util.system.NotificationBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BackgroundMessageManager {

    /**
     * Incremented for every PendingIntent created here, so each posted notification uses three
     * distinct request codes and its click and delete intents do not share one PendingIntent.
     */
    private static int requestCode = 1;

    private static Context appContext;

    public static void onReceiveBgMsg(List list, Context aContext) {
        if (aContext == null) {
            UCAssert
                    .fail("BackgroundMessageManager.onReceiveBgMsg() assert fail on (null == aMsgList) || (null == aContext)");
        } else {
            // Walks the list from the end and removes any message whose id was already seen, so
            // for each id only its last occurrence in list order survives.
            List temp = new ArrayList();
            int len = list.size();

            for(int i = len - 1; i >= 0; i--) {
                MsgInfo info = (MsgInfo)list.get(i);
                if(temp.contains(info.id)) {
                    list.remove(i);
                } else {
                    temp.add(Integer.valueOf(info.id));
                }
            }

            // After this call every remaining message is either WANT or SANT, so the branches
            // below cover every message.
            markMessagesHandled(list);
            Notification notification;
            Iterator iterator = list.iterator();

            while (iterator.hasNext()) {
                MsgInfo msgInfo = (MsgInfo) iterator.next();
                if (aContext == null || msgInfo == null) continue;
                NotificationManager nm = (NotificationManager) aContext
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                if (nm == null) continue;
                String tag = null;
                int id = 0;
                int error = 0;
                // The SANT notification id is the message id divided by 1000; for example, id
                // 12345 gives 12, while any id below 1000 gives 0 and is not posted.
                if(MsgType.SANT == (msgInfo.type)) {
                    tag = "SANT";
                    int tmp = (msgInfo.id);
                    id = tmp / 1000;
                    if(id > 0) {
                        String str = RemoteBackgroundProcessDataBridge.getInstance().getData(MsgPushDataKey.SYSTEM_SETTING)
                        .getString("system_setting_switcher");
                        if("true".equals(str)) {
                            error = 1;
                        }
                    }

                } else if(MsgType.WANT == (msgInfo.type)){
                    tag = "WANT";
                    id = (msgInfo.id) ;
                    error = 1;
                }


                // The notification is built only when the branch above set error to 1.
                if (error != 0) {
                    final Bitmap largeIcon;
                    Bitmap msgIcon = null;

                    if (msgInfo != null && aContext != null) {
                        msgIcon = AppIconCache.getInstance().getBitmap(
                                (msgInfo.id));

                        // Falls back to the bundled default large icon when the cache has no
                        // usable bitmap for this id.
                        if (msgIcon == null) {
                            msgIcon = BitmapFactory.decodeResource(aContext.getResources(),
                                    R.drawable.def_bg_msg_large_icon);
                        }
                    } else {
                        UCAssert.fail();
                    }
                    largeIcon = msgIcon;

                    String title = (msgInfo.title);

                    // The notification body text comes from the message's iconId field.
                    String text = (msgInfo.iconId);
                    String url = (msgInfo.url);
                    Intent intent = null;
                    PendingIntent contentIntent = null;
                    intent = new Intent(aContext, RemoteBackgroundProcess.class);
                    intent.setPackage(aContext.getPackageName());
                    intent.putExtra("key_start_intetn_type", 2);
                    intent.putExtra("ACTION", ActionType.Click.ordinal());

                    if (url != null) {
                        intent.putExtra("NU", url);
                    }

                    // Tapping the notification starts RemoteBackgroundProcess with the Click
                    // action and, when present, the message URL under "NU".
                    contentIntent = PendingIntent.getService(aContext, requestCode++, intent, 134217728);
                    PendingIntent deleteIntent = null;
                    intent = new Intent(aContext,
                            RemoteBackgroundProcess.class);
                    intent.setPackage(aContext.getPackageName());
                    intent.putExtra("key_start_intetn_type", 2);
                    intent.putExtra("ACTION", ActionType.Delete.ordinal());

                    deleteIntent = PendingIntent.getService(aContext,    requestCode++, intent,134217728);


                    NotificationBuilder builder = new NotificationBuilder(aContext);
                    builder.icon = R.drawable.def_bg_msg_small_icon;
                    builder.largeIcon = largeIcon;
                    builder.title = title;
                    builder.text = text;
                    builder.compactMode = true;
                    NotificationBuilder autoCancelBuilder = builder.setAutoCancel();
                    autoCancelBuilder.contentIntent = contentIntent;
                    autoCancelBuilder.deleteIntent = deleteIntent;
                    notification = builder.build();
                   // Tag and id together identify the notification, so a later message with the
                   // same tag and id replaces the earlier one.
                   nm.notify(tag, id, notification);

                  // tell the background process that the message was received
                    intent = new Intent(aContext, RemoteBackgroundProcess.class);
                    intent.setPackage(aContext.getPackageName());
                    intent.putExtra("key_start_intetn_type", 2);
                    intent.putExtra("ACTION", ActionType.Receive.ordinal());
                    // The Receive action is delivered immediately rather than on user action; a
                    // cancelled intent is silently ignored.
                    PendingIntent pintent = PendingIntent.getService(aContext, requestCode++, intent, 134217728);
                    try {
                        pintent.send();
                    } catch(PendingIntent.CanceledException e) {
                    }

                }

            }
        }
}

    /**
     * Rewrites the type of every non-WANT message to SANT in place. It also makes sure the icon
     * cache singleton exists, since getInstance loads it on first use.
     */
    private static void markMessagesHandled(List list) {
        if (list != null) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                MsgInfo msgInfo = (MsgInfo) iterator.next();
                AppIconCache.getInstance();
                if(!(MsgType.WANT == msgInfo.type)) {
                    msgInfo.type = MsgType.SANT;
                }

            }
        }
    }
    /**
     * Stores a context for other code to read through getAppContext; onReceiveBgMsg uses its own
     * context argument instead.
     */
    public static void setAppContext(Context context) {
        appContext = context;
    }
    public static Context getAppContext() {
        return appContext;
    }

}
