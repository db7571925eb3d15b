/*
 * Service that hosts the floating desktop icon. Each start stores a config string from the intent,
 * then creates one FloatController and one ForegroundMonitor if they are missing. The monitor
 * checks whether a launcher is on top and calls setFloatVisible, which posts ShowFloatRunnable or
 * HideFloatRunnable to this service's handler. A screen on/off receiver is registered on the
 * monitor's behalf. onDestroy tears down the controller, then the monitor and receiver, and
 * finally kills the process.
 */
package com.MelvaLor.desktopwidget.floatview;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Process;

import com.uc.framework.NamedHandler;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.hosts.PrefsHelper;
import com.uc.util.text.StringUtils;

public class DesktopFloatService extends Service implements ForegroundListener
{
	private static final String TAG = DesktopFloatService.class.getSimpleName();
	private Handler handler;
	FloatController controller;
	private ForegroundMonitor monitor;

	public DesktopFloatService()
	{
		// Built in the constructor so setFloatVisible can post from the first monitor check inside
		// onStartCommand.
		handler = new NamedHandler((new StringBuilder()).append(getClass().getName()).append("25").toString());
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		Context context = getApplicationContext();
		if (intent != null && context != null)
		{
			String data = intent.getStringExtra("901E8771115FC796AE408605CA1512E7");
			if (!StringUtils.isEmpty(data))
			{
				String old = PrefsHelper.getString(getApplicationContext(), "desktop_float_view_config", "901E8771115FC796AE408605CA1512E7", null);
				// Writes only when nothing is stored yet or the incoming value differs from the
				// stored one.
				if (StringUtils.isEmpty(old) || !old.equals(data))
					PrefsHelper.saveString(getApplicationContext(), "desktop_float_view_config", "901E8771115FC796AE408605CA1512E7", data);
			}
		}
		// Created once per service instance; later start commands reuse the same controller and
		// monitor.
		if (controller == null)
			controller = new FloatController(context);
		if (monitor == null)
		{
			monitor = new ForegroundMonitor();
			// The context must be set before start(), because start() immediately queries running
			// tasks through it.
			monitor.context = this;
			if (!monitor.started)
			{
				monitor.started = true;
				// Setting the listener before start() lets the first check show or hide the icon
				// right away.
				monitor.listener = this;
				monitor.start();
				if (monitor.stateListener == null)
				{
					monitor.stateListener = new ScreenStateReceiver(monitor, (byte)0);
					IntentFilter intentfilter = new IntentFilter();
					intentfilter.addAction("android.intent.action.SCREEN_OFF");
					intentfilter.addAction("android.intent.action.SCREEN_ON");
					// Registered on this service; onDestroy unregisters it through
					// monitor.context, which refers to this same object.
					registerReceiver(monitor.stateListener, intentfilter);
				}
			}
		}
		return 1;
	}

	@Override
	public void onDestroy()
	{
		if (controller != null)
		{
			FloatController floatcontroller = controller;
			// The icon window is removed from the WindowManager before the references to it are
			// dropped.
			floatcontroller.hideView();
			floatcontroller.release();
			floatcontroller.iconView = null;
			floatcontroller.handler = null;
			if (floatcontroller.edgeHelper != null)
			{
				floatcontroller.edgeHelper.destroy();
				floatcontroller.edgeHelper = null;
			}
			controller = null;
		}
		if (monitor != null)
		{
			ForegroundMonitor foregroundmonitor = monitor;
			// Clearing the listener and stopping the timer ends the periodic checks before the
			// receiver and context are released.
			foregroundmonitor.started = false;
			foregroundmonitor.listener = null;
			foregroundmonitor.stop();
			if (foregroundmonitor.stateListener != null)
				foregroundmonitor.context.unregisterReceiver(foregroundmonitor.stateListener);
			foregroundmonitor.context = null;
			monitor = null;
		}
		super.onDestroy();
		try
		{
			stopSelf();
			// After cleanup the whole process is killed; any exception here is only reported.
			Process.killProcess(Process.myPid());
			return;
		}
		catch (Exception exception)
		{
			ErrorReporter.report();
		}
	}

	@Override
	public final void setFloatVisible(boolean visible)
	{
		// May be called on the monitor's Timer thread, so the view work is posted to the handler
		// rather than done here.
		if (visible)
			handler.post(new ShowFloatRunnable(this));
		else
			handler.post(new HideFloatRunnable(this));
	}

	@Override
	public final void hideFloat()
	{
		// Unlike setFloatVisible, runs on the caller's thread. It closes the pie first, then
		// removes the icon.
		if (controller != null)
		{
			controller.release();
			controller.hideView();
		}
	}
}
