/*
 * Decides when a background message check runs and relays data between
 * RemoteBackgroundProcessDataBridge and clients. start registers this object as a bridge listener,
 * posts the first PeriodicCheckHandler tick and registers a screen-on receiver that schedules
 * extra checks. Both handlers call getCheckLevel, which combines config, hour of day, foreground
 * and lock state with checkNetworkState, and they update the shared lastCheckTime after each check
 * they start. Bridge events arrive in onDataChanged and client commands in handleData, and both
 * answer through sendToClients.
 */
package com.uc.browser.msgpush;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.uc.browser.msgcenter.AppIconCache;
import com.uc.browser.msgcenter.BackgroundMessageManager;
import com.uc.browser.msgcenter.data.MsgInfo;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.text.StringUtils2;
import com.uc.util.perf.PerfMonitor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class MsgPushManager extends BackgroundTask implements DataListener {
	/**
	 * Compared against Calendar.HOUR_OF_DAY, so entries are hours 0 to 23; only in these hours can
	 * a Wi‑Fi check be HIGH.
	 */
	private int[] checkHours = {8, 11, 14, 17, 19, 20, 21, 22, 23};
	private BroadcastReceiver screenOnReceiver = null;
	private int[] netRequestHours = {11, 20, 22};
	/**
	 * Set at construction, so right after start Wi‑Fi gives NONE for 30 minutes and mobile gives
	 * at most MEDIUM until one request cycle has passed.
	 */
	long lastCheckTime = System.currentTimeMillis();
	/**
	 * 周期性检查信息的Handler句柄
	 */
	Handler periodicHandler = null;
	/**
	 * screenOnHandler的句柄
	 */
	Handler screenOnHandler = null;
	
	Context context;
	
	public MsgPushManager(Context context) {
		this.context = context;
		BackgroundMessageManager.setAppContext(context);
	}

	/**
	 * 根据配置、时间段、前台状态和网络状态决定本次检查级别
	 * @return
	 */
	final int getCheckLevel() {
		// Conditions are tried in order and any match gives NONE: no "sn" in the saved config,
		// hour 0 to 5, push disabled, the international app, the named package in the foreground,
		// the UC Mobile app with UCAc installed, or a locked keyguard. Only when all of them fail
		// does the network decide; for example, at 03:00 the result is NONE whatever the network.
		int r;
		int hours = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		if (StringUtils2.isEmpty(RemoteBackgroundProcessDataBridge.getInstance().getData(DataType.CONFIG).getString("sn"))) {
			r = CheckLevel.NONE;
		} else if (hours >= 0 && hours < 6) {
			r = CheckLevel.NONE;
		} else if (!isPushEnabled()) {
			r = CheckLevel.NONE;
		} else if (AppEnvironment.isIntlApp(context)
				|| isAppInForeground(context, "com.MelvaLor")
				|| (AppEnvironment.isUCMobileApp(context) && AppEnvironment.hasUCAcInstalled(context))) {
			r = CheckLevel.NONE;
		} else if (AppEnvironment.isKeyguardLocked(context)) {
			r = CheckLevel.NONE;
		} else {
			r = checkNetworkState();
		}
		return r;
	}

	@Override
	public final void start() {
		super.start();
		
		RemoteBackgroundProcessDataBridge bridge = RemoteBackgroundProcessDataBridge.getInstance();
		// The contains check keeps repeated start calls from adding this listener twice.
		if (!bridge.listeners.contains(this)) {
			bridge.listeners.add(this);
		}
		if (periodicHandler == null) {
			periodicHandler = new PeriodicCheckHandler(this);
		}
		// Each start posts one first tick; PeriodicCheckHandler then reposts itself every 30
		// minutes.
		periodicHandler.sendMessageDelayed(new Message(), 5000L);

		PerfMonitor.stop("c489");
		try {
			if (screenOnReceiver == null) {
				IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
				screenOnReceiver = new ScreenOnReceiver(this);
				context.getApplicationContext().registerReceiver(screenOnReceiver, filter);
			}
		} catch (Throwable e) {
		    ErrorReporter.report();
		}
		PerfMonitor.recordValue("c489");
	}

	@Override
	public final void stop() {
		super.stop();
		try {
			if (screenOnReceiver != null) {
				context.getApplicationContext().unregisterReceiver(screenOnReceiver);
				screenOnReceiver = null;
			}
		} catch (Throwable e) {
		    ErrorReporter.report();			
		}
	}


	/**
	 * 检查网络状态
	 * @return 
	 */
	final int checkNetworkState() {
		// NONE is also the result when neither network is connected, when the interval has not
		// passed outside the request hours, or when a lookup throws.
		int state = CheckLevel.NONE;
		try {
			ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo.State gprs = (info != null) ? info.getState() : null;
			info = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo.State wifi = (info != null) ? info.getState() : null;
			long now = System.currentTimeMillis();
			// Wi‑Fi is tested first, so with both networks connected the mobile rules are never
			// used.
			if(wifi != null && wifi == NetworkInfo.State.CONNECTED)
			{
				// Math.abs makes a clock set backwards count as elapsed time as well.
				if ( Math.abs(now - lastCheckTime) > 1000 * 60 * 30) 
				{
					if ((isInHours(checkHours)) && isAddonInstalled()) {
						state = CheckLevel.HIGH;
					} else {
						state = CheckLevel.LOW;
					}
				}
			}
			else if(gprs != null && gprs == NetworkInfo.State.CONNECTED)
			{
				// Example: config "6" gives 21,600,000 ms; at 11:00 with the last check 2 hours
				// ago and the add-on installed, this test fails and the else branch gives MEDIUM.
				long gprsFlushSpace = getNetRequestCycleMillis();
				if (Math.abs(now - lastCheckTime) > gprsFlushSpace) {
					if (isInHours(netRequestHours) && isAddonInstalled()) {
						state = CheckLevel.HIGH;
					} else {
						state = CheckLevel.LOW;
					}
				} 
				else if(isInHours(netRequestHours) && isAddonInstalled())
					{
						//如果没有达到高质检查的周期
						//在指定时间，设置中质检查
						//其他时候，保持不变
						state = CheckLevel.MEDIUM;
					}
			}
			
		} catch (Exception e) {
		    ErrorReporter.report();
		}
		
		
		return state;
	}

	/**
	 * 判断当前系统时间是否在设定的检查数组中
	 * @param hours
	 * @return
	 */
	private static boolean isInHours(int[] hours) {
		if (hours == null || hours.length == 0) {
			return false;
		}
		
		Calendar c = Calendar.getInstance();
		int cur = c.get(Calendar.HOUR_OF_DAY);
		for (int h : hours) { 
			if (cur == h) {
				return true;
			}
		}
		
		return false;
	}

	/**
	 * 获取下一次检查的时间间隔
	 * @return
	 */
	private static long getNetRequestCycleMillis() {
		// The value is a whole number of hours and only 1 to 100 is accepted: "6" returns
		// 21,600,000 ms, while "0", "150", an empty value or a non-number fall through to the
		// 23-hour default.
		String s = RemoteBackgroundProcessDataBridge.getInstance().getData(DataType.CONFIG).getString("bkg_msg_net_req_cycle");
		if (!StringUtils2.isEmpty(s)) {
			try {
				int i = Integer.parseInt(s);
				if (i > 0 && i <= 100) {
					return i * 3600000L;
				}
			} catch (Exception e) {
			    ErrorReporter.report();											
			}
		}
		
		return 82800000L;
	}

	static boolean isPushEnabled() {
		String s = RemoteBackgroundProcessDataBridge.getInstance().getData(DataType.CONFIG).getString("enable_bkg_msg");
		// A missing or empty value counts as enabled; only exactly "0" turns push off.
		return StringUtils2.isEmpty(s) || !"0".equals(s);
	}

	/**
	 * 检查是否安装了指定版本的插件
	 * @return
	 */
	private boolean isAddonInstalled() {
		try {
			// getPackageInfo throws when the package is absent, which ends in the catch and
			// returns false; versionCode below 103 also returns false.
			PackageInfo pInfo = context.getPackageManager().getPackageInfo("com.ucaddon.videomgmtaddon", 0);
			if (pInfo != null && pInfo.versionCode >= 103) {
				return true;
			}
		} catch (Exception e) {
		    ErrorReporter.report();							
		}
		
		return false;
	}

	@Override
	public final void onDataChanged(int dataId, Object obj) {
		if (dataId == 1) {//收到重新加载消息的消息提示
			if (obj == null) {
				return ;
			}
			// Each element's string form must split into exactly four fields (numeric id, title,
			// icon id, url); null elements and any other field count are skipped.
			Object []result = (Object [])obj;
			if (result == null) {
				return ;
			}
			
			List<MsgInfo> msgInfoList = new ArrayList<MsgInfo>();
			for (Object o2 : result) {
                MsgInfo one = null;
                if(o2 == null) {
                    one = null;
                } else {
    			    String[] s = o2.toString().split("<~a~:!1!>");
    			    if (4 == s.length) {
    			        one = new MsgInfo();
    			        one.id = Integer.valueOf(s[0]);
    			        one.title = s[1];
    			        one.iconId = s[2];
    			        one.url = s[3];
    			    }
                }
				
				if (one != null) {
					msgInfoList.add(one);
				}
			}
			// Nothing is forwarded when no element parsed or when BackgroundMessageManager has no
			// app context, which the constructor sets.
			if (msgInfoList.size() > 0) {
			    Context context = BackgroundMessageManager.getAppContext();
			    if (context != null) {
			        BackgroundMessageManager.onReceiveBgMsg(msgInfoList, context);
			    }
			}
		} else if (dataId == 2) {
			Message msg = Message.obtain();
			msg.what = 6;
			sendToClients(msg);
		} else if (dataId == 3) {
		    owner.shutdown();
		}
	}

	@Override
	public final void handleData(int commandId, Object params) {
		switch (commandId) {
		case 0: {
			//初始化数据
			String sn = RemoteBackgroundProcessDataBridge.getInstance().getData(DataType.CONFIG).getString("sn");
			// A missing or empty "sn" sends what 2 to clients, as case 1 always does;
			// independently, an empty icon cache sends what 6.
			if (sn != null && sn.length() > 0) {
			} else {
				Message msg = Message.obtain();
				msg.what = 2;
				sendToClients(msg);
			}
			if(AppIconCache.getInstance().entries.isEmpty())
			{
				Message msg7 = Message.obtain();
				msg7.what = 6;
				sendToClients(msg7);
			}

		} break;

		case 1: {
			Message msg = Message.obtain();
			msg.what = 2;
			sendToClients(msg);
		} break;

		case 3: {
			// 保存服务器下发的配置
			if (params != null) {
				// Merges into the saved config instead of replacing it: only entries whose key and
				// string value are both non-empty overwrite, so no key can be cleared here.
				// Example: saved {sn=a, x=1} plus {x=2, y=""} stores {sn=a, x=2}.
				Bundle cfg = (Bundle)params;
				if (cfg != null) {
    				Bundle saved = RemoteBackgroundProcessDataBridge.getInstance().getData(DataType.CONFIG);
    				for (String key : cfg.keySet()) {
    					String value = cfg.getString(key);
    					if (!StringUtils2.isEmpty(key) && !StringUtils2.isEmpty(value)) {
    						saved.putString(key, value);
    					}
    				}
    				RemoteBackgroundProcessDataBridge.getInstance().putData(DataType.CONFIG, saved);
				}
			}
		} break;
		
	    case 5:
			RemoteBackgroundProcessDataBridge.getInstance().nativeExecuteCommand(DataType.MESSAGES - 1, CommandType.COMMAND - 1, null);
			break;
			
	    case 4: {
	        Bundle msgs = RemoteBackgroundProcessDataBridge.getInstance().getData(DataType.MESSAGES);
			Message msg2 = Message.obtain();
			msg2.what = 4;
			msg2.setData(msgs);
			sendToClients(msg2);
	    } break;

	    case 7: {
	    	if(null != params)
	    	{
	    		// Stores the icon bundle first, then creates the cache if none exists, otherwise
	    		// reloads the existing one.
	    		Bundle data = (Bundle)params;
			    RemoteBackgroundProcessDataBridge.getInstance().putData(
				(DataType.ICON), data);
			    if (AppIconCache.instance == null) {
			    	AppIconCache.getInstance();
			    }
			    else
			    {
			        AppIconCache.instance.reload();
			    }
	    	}
		    
	    } break;
		default:
			break;
		}
	}
	
	private static boolean isAppInForeground(Context context, String pkgName) {
		if (context == null) {
			return false;
		}
		
		try {
			ActivityManager actManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			// Only the first 200 tasks are scanned, and a task matches only when both its top and
			// base activity packages start with pkgName; any exception gives false.
			List<ActivityManager.RunningTaskInfo> runningTasks = actManager.getRunningTasks(200);
			for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTasks) {
				if(runningTaskInfo.topActivity.getPackageName().startsWith(pkgName)
				&& runningTaskInfo.baseActivity.getPackageName().startsWith(pkgName)) 
				{
		            return true;
				}
			}
		} catch (Exception e) {
		}
		return false;
	}
}
