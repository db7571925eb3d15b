/*
 * Drives an optional floating view on the home screen: handleMessage turns framework messages into
 * a promo banner, the settings dialog, or starting and stopping DesktopFloatService. The banner's
 * buttons (FloatDialogListener) and the dialog's operate button (through FloatDialogCallback) call
 * back into toggleFloatView, showDialog and onOperateClicked. Persistent SettingFlags tie it
 * together: the service starts only while the BB917D88… flag is false and the DF8618EE… flag is
 * true, and message 1564 resets the counters that WidgetUtils.recordUsage uses to decide when to
 * send 1566. A started service is also bound through one shared FloatServiceConnection and
 * restarted by a repeating alarm.
 */
package com.MelvaLor.desktopwidget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Message;
import android.os.SystemClock;
import android.widget.Button;

import com.MelvaLor.desktopwidget.floatview.DesktopFloatService;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.webwindow.WebWindow;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.hosts.ViewHelper2;
import com.uc.widget.banner.BannerBuilder;
import com.uc.widget.banner.BannerItem;
import com.uc.widget.toast.ToastManager;

/**
 * 桌面悬浮功能的入口控制器
 */
public class DesktopFloatController extends EmptyWindowListener implements FloatDialogCallback {
    private static final String TAG = DesktopFloatController.class.getSimpleName();

    /**
     * The dialog most recently built by showDialog; each call replaces it with a new instance.
     */
    private FloatDialog dialog;
    /**
     * Screen sensor mode saved by onDialogStart so that onDialogStop can send the same value back.
     */
    private int screenSensorMode;
    /**
     * One shared instance, so stopFloatService can unbind the same connection that
     * startFloatService bound.
     */
    private ServiceConnection serviceConnection = new FloatServiceConnection(this);

    @Override
	public void handleMessage(Message msg) {
		if (msg == null) {
			return;
		}
		
		if (1562 == msg.what) {
			showDialog(false);
		} else if (1565 == msg.what) {
			startFloatService(false);
		} else if (1563 == msg.what) {
			// Clearing this flag lifts the first condition in startFloatService, so the 1565
			// message sent next can actually start the service.
			SettingFlags.setFlag("BB917D88B646B98BF7366D802B1EFE5D", false);
			MessageDispatcher.sendEmptyMessageDelayed(1565, 0);
		} else if (1564 == msg.what) {
			// Message 1564 undoes everything. It stops the service and alarm and sets the flag
			// that blocks startFloatService. It sets the three usage counters to -1 and the
			// 6FC47781… gate to 0. It also clears the flags that recordUsage checks, except
			// BB917D88…, which stays set until message 1563 clears it. After that, a counter with
			// limit 3 shows the banner on the fifth counted use (-1, 0, 1, 2, 3, then show).
			stopFloatService();
			SettingFlags.setFlag("AC84C3E31E9FA68847899F1D93AA775C", false);
			SettingFlags.setFlag("BB917D88B646B98BF7366D802B1EFE5D", true);
            SettingFlags.setLongValue("FEA1739A474080EE0D7C0F46DE3DB413", -1);
            SettingFlags.setLongValue("7A56F6EDD80C13996A050F83475D5421", -1);
            SettingFlags.setLongValue("C8C2E783458CA9DDA714BBB49A4F627C", -1);
            SettingFlags.setLongValue("6FC47781F3753BF1CEF39293ABBC2D90", 0);
            SettingFlags.setFlag("DF8618EE8012D978B2065C7A9B940CE1", false);
		} else if (1566 == msg.what) {
		    // A fresh id lets FloatDialogListener tell this banner's button events apart from
		    // those of other banners.
		    final int dialogId = ViewHelper2.nextId();
		    WebWindow window = (WebWindow) mWindowMgr.getCurrentWindow();
            // The banner appears only when a current window exists; otherwise message 1566 has no
            // effect.
            if (window != null) {
                BannerBuilder builder = window.newBannerBuilder(dialogId);
                ThemeManager.getInstance().getTheme();
                builder.type = 2;
                builder.text = ThemeResources.getString(1647);
                builder.positiveText = ThemeResources.getString(719);
                builder.negativeText = ThemeResources.getString(2599);
                // The listener keeps this controller and the id so it can call toggleFloatView or
                // showDialog back.
                builder.listener = new FloatDialogListener(this, dialogId);
                
                BannerItem item = builder.build();
                if (item != null) {
                    window.showBanner(item, 10 * 1000);
                    StatsModel.addCustomStats("bl_200");
                }
            }
		}
	}

	/**
	 * Builds a new dialog on each call. With hasClicked true (the banner's positive button has
	 * already switched the view on), the button shows string 2600, and clickHandled makes its
	 * click only dismiss the dialog.
	 */
	void showDialog(boolean hasClicked){
	    dialog = new FloatDialog(mContext, this);
        dialog.setCanceledOnTouchOutside(true);
        if(hasClicked) {
            FloatDialog fd = dialog;
            Button button = fd.operateButton;
            ThemeManager.getInstance().getTheme();
            button.setText(ThemeResources.getString(2600));
            fd.clickHandled = true;
        }
        dialog.show();
	}
	
	/**
	 * isOperateByUser adds the current language setting as an extra on the start intent; the
	 * automatic start from message 1565 passes false and sends no extra.
	 */
	private void startFloatService(boolean isOperateByUser){
        // Both flags must agree, the blocking flag cleared and the on-flag set; otherwise nothing
        // happens.
        if (!SettingFlags.getFlag("BB917D88B646B98BF7366D802B1EFE5D")
            && SettingFlags.getFlag("DF8618EE8012D978B2065C7A9B940CE1")) {
            try {
                Intent intent = new Intent(mContext, DesktopFloatService.class);
                if (isOperateByUser) {
                    intent.putExtra("901E8771115FC796AE408605CA1512E7", SettingModel.getValueByKey("SystemSettingLang"));
                }
                // The service is started and then bound; the start keeps it alive independently of
                // the binding, and stopFloatService undoes both.
                mContext.startService(intent);
                mContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
                
                cancelFloatAlarm();
                Intent alarmIntent = new Intent();
                alarmIntent.setClass(mContext, DesktopFloatService.class);
                // Uses the same target class and request code 0 as cancelFloatAlarm, so both build
                // matching PendingIntents and the cancel there reaches this alarm.
                PendingIntent pendingIntent = PendingIntent.getService(mContext, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                // The first alarm fires 600000 ms (10 minutes) from now on the elapsed-realtime
                // clock, then every 10 minutes, waking the device and starting DesktopFloatService
                // again.
                long triggerAtTime = SystemClock.elapsedRealtime() + 600000L;
                AlarmManager mAlarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                mAlarmManager.cancel(pendingIntent);
                mAlarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, 600000L, pendingIntent);
            } catch (Exception e) {
                // Any failure in starting, binding or scheduling is reported and swallowed, so the
                // flags stay as the caller set them.
                com.uc.util.assistant.ErrorReporter.report();
            }    
        }
	}
	
	private void stopFloatService(){
		try{
	           if (SettingFlags.getFlag("DF8618EE8012D978B2065C7A9B940CE1")) {
	               Intent intent = new Intent(mContext, DesktopFloatService.class);
	               // This is done only when the flag says the service was started. Unbinding a
	               // connection that was never bound in this process throws; that is ignored so the
	               // service is still stopped. The alarm is cancelled either way.
	               try {
	                   mContext.unbindService(serviceConnection);
	               } catch (IllegalArgumentException e) {
	                   // Not bound in this process.
	               }
	               mContext.stopService(intent);
	           }
	           // Runs even when the on-flag is false, so a leftover alarm is still removed.
	           cancelFloatAlarm();
		} catch (Exception e) {
            com.uc.util.assistant.ErrorReporter.report();
		}
	}

    /**
     * Cancels the repeating alarm by building a PendingIntent equal to the one startFloatService
     * scheduled; extras and flags do not affect PendingIntent matching.
     */
    private static void cancelFloatAlarm() {
        Intent intent = new Intent();
        intent.setClass(mContext, DesktopFloatService.class);
        PendingIntent pendingIntent = PendingIntent.getService(mContext, 0, intent, 0);
        AlarmManager mAlarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        mAlarmManager.cancel(pendingIntent);
    }

    @Override
    public final void onOperateClicked() {
        // The on-flag decides the direction: if it is set, switch off and tell the user with
        // string 1649; otherwise toggleFloatView switches on.
        if (SettingFlags.getFlag("DF8618EE8012D978B2065C7A9B940CE1")) {
            stopFloatService();
            ThemeManager.getInstance().getTheme();
            String str = ThemeResources.getString(1649);
            StatsModel.addCustomStats("bl_11");
            // Cleared only after stopFloatService, which needs the flag still set in order to
            // unbind and stop the service.
            SettingFlags.setFlag("DF8618EE8012D978B2065C7A9B940CE1", false);
            ToastManager.getInstance().showToast((byte)0, str, 1);
        } else {
            toggleFloatView();
        }
    }

    final void toggleFloatView() {
        // The flag must be set before startFloatService runs, or its check would skip the start.
        SettingFlags.setFlag("DF8618EE8012D978B2065C7A9B940CE1", true);
        StatsModel.addCustomStats("bl_10");
        startFloatService(true);
        ThemeManager.getInstance().getTheme();
        String str = ThemeResources.getString(1648);
        ToastManager.getInstance().showToast((byte)0, str, 1);
    }

    @Override
    public final void onDialogStart() {
        // Defaults to -1 when unset; mode 1 means no message is sent on either start or stop.
        screenSensorMode = SettingModel.getIntValueByKey("ScreenSensorMode", -1);
        if (screenSensorMode != 1) {
            // Sends message 1065 with 1 while the dialog is showing; onDialogStop later sends the
            // saved mode back.
            MessageDispatcher.sendMessageDelayed(1065, 1, 0, 0L);
        }
    }

    @Override
    public final void onDialogStop() {
        // Relies on the value saved in onDialogStart; both methods skip mode 1, so a start/stop
        // pair sends either two messages or none.
        if (screenSensorMode != 1) {
            MessageDispatcher.sendMessageDelayed(1065, screenSensorMode, 0, 0L);
        }
    }
}
