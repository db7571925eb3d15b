/*
 * Keeps the process in the foreground with a persistent notification while this service lives, and
 * frees web-engine memory at most once per background period. onCreate registers a
 * ScreenStateReceiver and posts the notification, and onDestroy undoes both. The static flags
 * screenOn, inBackground and memoryFreed are shared with that receiver and with callers of
 * setBackground, and freeMemoryIfNeeded reads all three. Callers are expected to call
 * setBackground(true) on entering background and setBackground(false) on return, so that a later
 * background period can free memory again.
 */
package com.MelvaLor.main;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import com.MelvaLor.internet.org.R;
import com.uc.AppFlags;
import com.uc.browser.InnerUCMobile;
import com.uc.browser.WebKitProvider;
import com.uc.util.assistant.ErrorReporter;

import java.lang.reflect.Method;
import java.util.Timer;

public class NotificationService extends Service {
	
  private NotificationManager notificationManager;

  private Method startForegroundMethod = null;
  private Method stopForegroundMethod = null;
  /**
   * Reused argument arrays for the reflective calls; the notification id and notification are
   * filled in just before each invoke.
   */
  private Object[] startForegroundArgs = new Object[2];
  private Object[] stopForegroundArgs = new Object[1];

  private static final Class[] START_FOREGROUND_SIGNATURE = new Class[] {
    int.class, Notification.class
  };
  
  private static final Class[] STOP_FOREGROUND_SIGNATURE = new Class[] {
    boolean.class
  };
  
  private static long lastFreeTime = 0;
  private static long freeIntervalMs = 0;
  private static boolean inBackground = false;
  static boolean screenOn = true;
  private static boolean memoryFreed = false;
  
  private static Timer timer = null;
  private static BroadcastReceiver screenReceiver = null;
  
  private static ActivityManager activityManager = null;
  private static ActivityManager.MemoryInfo memoryInfo = null;

  @Override
  public void onCreate() {
    notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

	// The receiver is held in a static field, so a second onCreate while one is registered skips
	// registration; onDestroy clears the field so the next instance registers again.
	if (screenReceiver == null) {
		screenReceiver = new ScreenStateReceiver(this);

		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);

		this.registerReceiver(screenReceiver, filter);
	}
	
    try {
      // Reflection is only tried below API 18; from 18 up both Method fields stay null and control
      // falls to the setForeground branch below.
      if (Build.VERSION.SDK_INT < 18) {
        startForegroundMethod = getClass().getMethod("startForeground", START_FOREGROUND_SIGNATURE);
        stopForegroundMethod = getClass().getMethod("stopForeground", STOP_FOREGROUND_SIGNATURE);
      }
      Notification notification = new Notification(0, null, System.currentTimeMillis());
      PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, InnerUCMobile.class), 0);
      notification.setLatestEventInfo(this, "InnerUCMobile", "Now running", contentIntent);
      // FLAG_NO_CLEAR keeps the user from clearing the notification from the shade.
      notification.flags |= Notification.FLAG_NO_CLEAR;
      if (startForegroundMethod != null) {
        // The string resource id doubles as the notification id; onDestroy cancels with the same
        // id, so the two must match.
        startForegroundArgs[0] = R.string.fs_started;
        startForegroundArgs[1] = notification;
        try {
          startForegroundMethod.invoke(this, startForegroundArgs);
        } catch (Throwable e) {
          ErrorReporter.report();
        }
      } else if(notificationManager != null) {
        setForeground(true);
        notificationManager.notify(R.string.fs_started, notification);
      }
      
      // The ActivityManager and MemoryInfo are cached statically and created once per process.
      if (activityManager == null) {
    	  activityManager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
    	  memoryInfo = new ActivityManager.MemoryInfo();
      }
    } catch (Throwable e) {
      ErrorReporter.report();
    }
  }

@Override
  public void onStart(Intent intent, int startId) {
  }
  
  @Override    
  public int onStartCommand(Intent intent, int flags, int startId) {   
	  // START_NOT_STICKY: if the system kills the process, the service is not recreated until
	  // something starts it again.
	  return START_NOT_STICKY; 
  }
  
  @Override
  public IBinder onBind(Intent intent) {
    // Returning null means clients cannot bind; the service is used only through start and stop.
    return null;
  }

  @Override
  public boolean onUnbind(Intent intent) {
    return false;
  }

  @Override
  public void onDestroy() {
	  if (screenReceiver != null) {
		  unregisterReceiver(screenReceiver);
		  screenReceiver = null;
	  }
	  
    if (stopForegroundMethod != null)
    {
      // true asks stopForeground to also remove the notification.
      stopForegroundArgs[0] = Boolean.TRUE;
      try
      {
        stopForegroundMethod.invoke(this, stopForegroundArgs);
      }
      catch (Throwable e)
      {
        ErrorReporter.report();
      }
    }
    else if(notificationManager != null)
    {
      notificationManager.cancel(R.string.fs_started);
      setForeground(false);
    }
  }
  
  /**
   * Entering background tries a free immediately; leaving it resets memoryFreed so the next
   * background period can free once more.
   */
  public static void setBackground(boolean background) {
    inBackground = background;
    
    if(background) {
    	freeMemoryIfNeeded();
    } else {
    	memoryFreed = false;
    }
  }
  
  /**
   * Runs only when the screen is on, the app is in background and nothing has been freed yet.
   * Example: setBackground(true) while the screen is off does nothing; the later screen-on
   * broadcast calls this again and frees; further screen-on events skip until setBackground(false)
   * resets the flag.
   */
  public static void freeMemoryIfNeeded() {
    if (!screenOn || !inBackground || memoryFreed)
	  return;
    
    if(AppFlags.memoryOptEnabled) {
    	WebKitProvider.getWebKit().freeMemory(true);
    }
    
    // Set even when memoryOptEnabled is off, so the check is not repeated within the same
    // background period.
    memoryFreed = true; 
  }
}
