/*
 * Builds and posts status-bar notifications from page arguments, and cancels them by id. Both
 * entry points take the dispatch args array, where args[1] is the notification id.
 * showNotification also reads [2] title, [3] text, [4] notify flag, [5] level, [6] sound, [7]
 * vibrate and [8] the URL placed in the launch intent. Both return "1" when they act and "0" when
 * the input is rejected.
 */
package com.uc.browser.bridge;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.main.UCMobile;
import com.uc.util.assistant.ErrorReporter;

public final class TicketNotifier
{
  private static TicketNotifier instance;
  private Context context;
  private NotificationManager notificationManager;

  private TicketNotifier(Context paramContext)
  {
    this.context = paramContext;
    this.notificationManager = ((NotificationManager)this.context.getSystemService("notification"));
  }

  public static TicketNotifier getInstance(Context paramContext)
  {
    if (instance == null)
      instance = new TicketNotifier(paramContext);
    return instance;
  }

  /**
   * The notification is built before the id is parsed, so a bad id throws away a finished
   * notification; posting with an id that is already in use replaces that notification.
   */
  public final String showNotification(String[] args)
  {
    String response = "0";
    Notification notification = buildNotification(args);
    if (notification != null)
    {
      int nID;
      try
      {
        nID = Integer.valueOf(args[1]).intValue();
      }
      catch (NumberFormatException localNumberFormatException)
      {
        ErrorReporter.onCaughtException();
        return "0";
      }
      notificationManager.notify(nID, notification);
      response = "1";
    }
    return response;
  }

  private Notification buildNotification(String[] args)
  {
    Notification n;
    // Fewer than nine entries means a field is missing, so nothing is built; for example, eight
    // args give null and showNotification returns "0".
    if (args.length < 9)
    {
      n = null;
    }
    else
    {
      Integer notifyFlag;
      Integer rFlag;
      Integer soundFlag;
      Integer vibrateFlag;
      try
      {
        notifyFlag = Integer.valueOf(args[4]);
        rFlag = Integer.valueOf(args[5]);
        soundFlag = Integer.valueOf(args[6]);
        vibrateFlag = Integer.valueOf(args[7]);
      }
      catch (NumberFormatException localNumberFormatException)
      {
        ErrorReporter.onCaughtException();
        return null;
      }
      String title = args[2];
      String description = args[3];
      String url = args[8];
      n = new Notification();
      Intent intent = new Intent(this.context, UCMobile.class);
      intent.putExtra("ticket_notification", "12306");
      intent.putExtra("openurl", url);
      // Every notification uses the same request code and opens UCMobile, and the URL travels in
      // the openurl extra.
      n.contentIntent = PendingIntent.getActivity(this.context, R.string.app_name, intent, 134217728);
      int rLevel = rFlag.intValue();
      RemoteViews contentView = new RemoteViews(this.context.getPackageName(), R.layout.notification_12306);
      contentView.setImageViewResource(R.id.icon, R.drawable.t12306_notification_icon);
      contentView.setTextViewText(R.id.title, title);
      contentView.setTextViewText(R.id.text, description);
      // Levels 1 to 4 pick the matching drawable; any other value, such as 0, hides the icon with
      // INVISIBLE, so the row keeps its layout space.
      switch (rLevel)
      {
      case 1:
        contentView.setImageViewResource(R.id.r_icon, R.drawable.t12306_notification_r1);
        break;
      case 2:
        contentView.setImageViewResource(R.id.r_icon, R.drawable.t12306_notification_r2);
        break;
      case 3:
        contentView.setImageViewResource(R.id.r_icon, R.drawable.t12306_notification_r3);
        break;
      case 4:
        contentView.setImageViewResource(R.id.r_icon, R.drawable.t12306_notification_r4);
        break;
      default:
        contentView.setViewVisibility(R.id.r_icon, View.INVISIBLE);
        break;
      }
      n.contentView = contentView;
      n.icon = R.drawable.appnotification_icon;
      // Notify flag 2 gives flags the value 2, and any other value gives 16.
      if (notifyFlag.intValue() == 2)
        n.flags = 2;
      else
        n.flags = 16;
      // The sound and vibrate bits combine: with both flags at 1, defaults becomes 1 | 2 = 3, and
      // vibrate alone gives 2.
      if (soundFlag.intValue() == 1)
        n.defaults = 1;
      if (vibrateFlag.intValue() == 1)
        n.defaults |= 2;
    }
    return n;
  }

  public final String cancelNotification(String[] args)
  {
    String result;
    // The id is read from args[1], so at least two entries are needed.
    if (args.length <= 1)
    {
      result = "0";
    }
    else
    {
      int nID;
      try
      {
        nID = Integer.valueOf(args[1]).intValue();
      }
      catch (NumberFormatException localNumberFormatException)
      {
        ErrorReporter.onCaughtException();
        return "0";
      }
      this.notificationManager.cancel(nID);
      result = "1";
    }
    return result;
  }
}
