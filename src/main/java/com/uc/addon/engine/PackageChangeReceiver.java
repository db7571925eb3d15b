/*
 * Receives package broadcasts and moves the work off the broadcast thread. onReceive posts a
 * ReceiveTask to TaskScheduler, which classifies the package and sends the result to a
 * PackageHandler on the main looper, which then calls the PackageListener. isPluginPackage is the
 * second test ReceiveTask applies when a package has no addon service.
 */
package com.uc.addon.engine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import com.uc.util.assistant.TaskScheduler;

/**
 * Package change broadcast receiver — listens for PACKAGE_ADDED /
 * PACKAGE_REMOVED / PACKAGE_REPLACED, determines if the changed package is a
 * valid addon, and notifies the PackageListener.
 */
public class PackageChangeReceiver extends BroadcastReceiver {

	private static final String TAG = PackageChangeReceiver.class
			.getSimpleName();

	Handler handler;

	PackageListener listener;

	PackageChangeReceiver(PackageListener listener) {
		this.handler = new PackageHandler(this,
				this.getClass().getName() + 47, Looper.getMainLooper());
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		TaskScheduler.post(3, new ReceiveTask(this, context, intent));
	}

	static boolean isPluginPackage(Context context, String pkgName) {
		Intent intent = new Intent();
		intent.setAction("android.webkit.PLUGIN");
		intent.setPackage(pkgName);

		PackageManager pm = context.getPackageManager();
		if (pm != null) {
			ResolveInfo resolveInfo = pm.resolveService(intent, 0);
			// One fixed package name counts as a plugin even without the plugin service, provided
			// the package manager finds it installed.
			if (resolveInfo == null && pkgName
					.equals("com.alipay.android.app")) {
				PackageInfo packageInfo = null;
				try {
					packageInfo = pm.getPackageInfo(pkgName, 0);
				} catch (PackageManager.NameNotFoundException ignored) {}
				// A missing package throws NameNotFoundException, leaving packageInfo null, so the
				// method falls through to false.
				if (packageInfo != null) {
					return true;
				}
			}
			return resolveInfo != null;
		} else {
			return false;
		}
	}
}
