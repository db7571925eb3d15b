/*
 * Runs a state machine that walks the user through making this package the system's default
 * handler for http links. setActive(true) clears the flags and checks the current default: if it
 * is already this package the flow ends; if another browser holds the default, message 1347 is
 * posted and later that app's settings page is opened so its default can be cleared; if no default
 * is set, message 1348 is posted and later the system chooser is launched. Re-checks come from
 * message 1351, synchronous message 1353, or a NOTIFY_ID_5 event carrying true, and they act only
 * in the four WAIT states. The public checked and confirmed flags are only reset here, so whatever
 * sets them before the next re-check decides whether a WAIT state proceeds or fails.
 */
package com.uc.browser.defaultbrowser2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Message;

import com.MelvaLor.app.AppContext;
import com.MelvaLor.model.StatsModel;
import com.uc.AppFlags;
import com.uc.framework.MessageDispatcher;
import com.uc.framework.ModelListener;
import com.uc.framework.NotificationCenter;
import com.uc.framework.NotifyEvent;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogButtonListener;
import com.uc.widget.toast.ToastManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DefaultBrowserHelper extends ModelListener implements OnDialogButtonListener {
	// 设置默认浏览器流程的各个状态
	private static final int UNINITIALIZED = -1;
	/**
	 * checkState advances only the four WAIT states. CHECK_DEFAULT is entered only through
	 * setActive(true), and DEFAULT, FAILURE_RESET and FAILURE do nothing in advanceState until
	 * setActive(true) runs again.
	 */
	private static final int CHECK_DEFAULT = 0;
	private static final int WAIT_CHECK_DEFAULT = 1;
	private static final int WAIT_CHECK_DEFAULT_CONFIRM = 2;
	private static final int WAIT_CHECK_DEFAULT2 = 3;
	private static final int WAIT_CHECK_DEFAULT2_CONFIRM = 4;
	private static final int DEFAULT = 10;
	private static final int FAILURE_RESET = 11;
	private static final int FAILURE = 12;

	private static DefaultBrowserHelper instance       = null;
	public Context           context         			= AppContext.context;
	/**
	 * Field initializers run in order before the constructor body, so pkgName is taken from
	 * whatever AppContext.context holds when the instance is built.
	 */
	private String            pkgName         			= context.getPackageName();
	private int                state           			= UNINITIALIZED;
	public boolean          checked         			= false;
	public boolean          confirmed       			= false;
	public String            resolvedPackage 			= null;
	/**
	 * Set by message 1353 when the sender package matches this one, and cleared just before the
	 * chooser is launched; WAIT_CHECK_DEFAULT2_CONFIRM reads it to decide whether to offer the
	 * chooser again.
	 */
	private boolean     			ownIsDefault   				= false;

	/**
	 * 获取一个实例;
	 */
	public static DefaultBrowserHelper getInstance() {
		// A set needReinit flag forces a fresh instance, whose state starts as UNINITIALIZED.
		// Clearing the flag lets later calls reuse that instance.
		if (AppFlags.needReinit || instance == null) {
			instance = new DefaultBrowserHelper();
			AppFlags.needReinit = false;
		}
		return instance;
	}

	private DefaultBrowserHelper() {
		registerMessage(1351);
		registerMessage(1353);
		NotificationCenter.getInstance().register(this, NotificationCenter.NOTIFY_ID_5);
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1351) {
			checkState();
		}
	}

	@Override
	public final Object handleMessageSync(Message msg) {
		// The extra read here is the same one the chooser intent is tagged with in
		// WAIT_CHECK_DEFAULT2. The return value is read after checkState, so it reflects any
		// change the state step made.
		if (msg.what == 1353 && msg.obj != null && msg.obj instanceof Intent) {
			Intent senderIntent = (Intent) msg.obj;
			String pkgName = senderIntent.getStringExtra("intent_sender_package_name");
			if (pkgName != null && pkgName.equals(this.pkgName)) {
				ownIsDefault = true;
			} else {
				ownIsDefault = false;
			}
			checkState();
			return ownIsDefault;
		}
		return false;
	}

	@Override
	public final void notify(NotifyEvent event) {
		if (event.type == NotificationCenter.NOTIFY_ID_5) {
			boolean active = (Boolean) event.data;
			if (active) {
				// Going through getInstance routes the re-check to the current instance, which may
				// be a newer one than this listener.
				getInstance().checkState();
			}
		}
	}

	@Override
	public final void onButtonClick(AbstractDialog dialog, int buttonId) {
		// Only button 9507094 matters, and message 1352 is posted only while confirmed is still
		// false.
		if (buttonId == 9507094) {
			if (!confirmed) {
				MessageDispatcher.sendEmptyMessageDelayed(1352, 0);
			}
		}
	}

	/**
	 * Passing false clears this package's preferred activities and leaves state untouched.
	 */
	public final void setActive(boolean active) {
		if (active) {
			state = CHECK_DEFAULT;
			checked = false;
			confirmed = false;
			ownIsDefault = false;
			advanceState();
		} else {
			clearPreferredActivities();
		}
	}

	/**
	 * Returns true when the current state was a WAIT state and was advanced.
	 */
	private boolean checkState() {
		if (state == WAIT_CHECK_DEFAULT || state == WAIT_CHECK_DEFAULT_CONFIRM
				|| state == WAIT_CHECK_DEFAULT2 || state == WAIT_CHECK_DEFAULT2_CONFIRM) {
			advanceState();
			return true;
		}
		return false;
	}

	private void advanceState() {
		switch (state) {
			case CHECK_DEFAULT: {
				// isOwnDefault is also true when no browser other than this package is installed.
				if (isOwnDefault()) {
					state = DEFAULT;
				} else if (hasOtherBrowser()) {
					state = WAIT_CHECK_DEFAULT;
					notifyNotDefault();
				} else {
					state = WAIT_CHECK_DEFAULT2;
					notifyUnresolved();
				}
				break;
			}
			case WAIT_CHECK_DEFAULT: {
				// Nothing happens until checked is true; confirmed then decides between opening
				// settings for resolvedPackage and ending in FAILURE. resolvedPackage was set by
				// the hasOtherBrowser call that led into this state.
				if (checked) {
					if (confirmed) {
						state = WAIT_CHECK_DEFAULT_CONFIRM;
						// 打开当前默认浏览器的应用详情页，让用户清除其默认设置
						Intent intent = new Intent();
						int sdkInt = Build.VERSION.SDK_INT;
						// API 9 and later use the application-details settings action with a
						// package: URI. Older releases open InstalledAppDetails directly, using
						// the extra "pkg" on API 8 and "com.android.settings.ApplicationPkgName"
						// below that.
						if (sdkInt >= Build.VERSION_CODES.GINGERBREAD) {
							intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
							intent.setData(Uri.fromParts("package", resolvedPackage, null));
						} else {
							String extraName = sdkInt == Build.VERSION_CODES.FROYO ? "pkg"
									: "com.android.settings.ApplicationPkgName";
							intent.setAction(Intent.ACTION_VIEW);
							intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
							intent.putExtra(extraName, resolvedPackage);
						}
						// If the activity fails to start, the error is reported and the state
						// stays WAIT_CHECK_DEFAULT_CONFIRM, so the next re-check evaluates the
						// default again.
						try {
							context.startActivity(intent);
						} catch (Exception e) {
							ErrorReporter.report();
						}
					} else {
						state = FAILURE;
						reportFailure();
					}
				}
				break;
			}
			case WAIT_CHECK_DEFAULT_CONFIRM: {
				if (isOwnDefault()) {
					state = DEFAULT;
					reportSuccess();
					notifyDefaultSuccess();
				} else if (hasOtherBrowser()) {
					state = WAIT_CHECK_DEFAULT;
					ThemeManager.getInstance().getThemeResources();
					String msg = ThemeResources.getString(879);
					ToastManager.getInstance().showToast((byte) 0, msg, 0);
					notifyNotDefault();
				} else {
					state = WAIT_CHECK_DEFAULT2;
					notifyUnresolved();
				}
				break;
			}
			case WAIT_CHECK_DEFAULT2: {
				if (checked) {
					if (confirmed) {
						state = WAIT_CHECK_DEFAULT2_CONFIRM;
						// Cleared before launching, so only a later message 1353 from this package
						// can mark the chooser result as this app.
						ownIsDefault = false;
						// Starts the system ResolverActivity for a browsable VIEW of the web URI,
						// tagged with this package in "intent_sender_package_name".
						String cls = "com.android.internal.app.ResolverActivity";
						ComponentName comp = new ComponentName("android", cls);
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.addCategory(Intent.CATEGORY_BROWSABLE);
						setWebUri(intent);
						intent.putExtra("intent_sender_package_name", pkgName);
						intent.setComponent(comp);
						try {
							context.startActivity(intent);
						} catch (Exception e) {
							ErrorReporter.report();
						}
					} else {
						state = FAILURE;
						reportFailure();
					}
				}
				break;
			}
			// Four outcomes are possible. This package is now default: success. Another browser is
			// now default: FAILURE_RESET. There is no default but message 1353 matched: failure is
			// reported and the chooser is offered again through WAIT_CHECK_DEFAULT2. Otherwise:
			// FAILURE.
			case WAIT_CHECK_DEFAULT2_CONFIRM: {
				if (isOwnDefault()) {
					state = DEFAULT;
					reportSuccess();
					notifyDefaultSuccess();
				} else if (hasOtherBrowser()) {
					state = FAILURE_RESET;
					reportFailure();
				} else if (ownIsDefault) {
					state = WAIT_CHECK_DEFAULT2;
					reportFailure();
					notifyUnresolved();
				} else {
					state = FAILURE;
					reportFailure();
				}
			}
			default:{
				break;
			}
		}
	}

	/**
	 * Returns true only if no exception was thrown.
	 */
	private boolean clearPreferredActivities() {
		boolean ret = false;
		try {
			PackageManager pm = context.getPackageManager();
			pm.clearPackagePreferredActivities(pkgName);
			ret = true;
		} catch (Exception e) {
			ErrorReporter.report();
		}
		return ret;
	}

	private void notifyNotDefault() {
		// Resetting both flags makes the next WAIT state wait for a fresh answer instead of
		// reusing the previous one.
		checked = false;
		confirmed = false;
		MessageDispatcher.sendEmptyMessageDelayed(1347, 0);
	}

	private void notifyUnresolved() {
		checked = false;
		confirmed = false;
		MessageDispatcher.sendEmptyMessageDelayed(1348, 0);
	}

	private static void notifyDefaultSuccess() {
		MessageDispatcher.sendEmptyMessageDelayed(1349, 0);
	}

	private static void reportSuccess() {
		StatsModel.addCustomStats("default_sucs");
		ThemeManager.getInstance().getThemeResources();
		String msg = ThemeResources.getString(881);
		ToastManager.getInstance().showToast((byte) 0, msg, 0);
	}

	private static void reportFailure() {
		StatsModel.addCustomStats("default_fail");
		ThemeManager.getInstance().getThemeResources();
		String msg = ThemeResources.getString(880);
		ToastManager.getInstance().showToast((byte) 0, msg, 0);
	}

	/**
	 * Refreshes resolvedPackage as a side effect. Returns false for null, for "android", or for
	 * this package; for example "com.example.browser" gives true.
	 */
	private boolean hasOtherBrowser() {
		resolvedPackage = resolveDefaultPackage(context);
		return resolvedPackage == null || resolvedPackage.equalsIgnoreCase("android")
				|| resolvedPackage.equalsIgnoreCase(pkgName) ? false : true;
	}

	/**
	 * When no other browser is listed, the result is true without resolving anything. Otherwise
	 * resolvedPackage is refreshed and compared with this package.
	 */
	public final boolean isOwnDefault() {
		boolean ret = true;
		if (!hasNoBrowser()) {
			resolvedPackage = resolveDefaultPackage(context);
			ret = resolvedPackage == null ? false : resolvedPackage.equalsIgnoreCase(pkgName);
		}
		return ret;
	}

	/**
	 * True when the query returns null or lists only activities from this package. The first
	 * activity from another package makes it false.
	 */
	public final boolean hasNoBrowser() {
		List<ResolveInfo> browsers = queryBrowserActivities(context);
		boolean ret = true;
		if (browsers != null) {
			Iterator<ResolveInfo> iter = browsers.iterator();
			while (iter.hasNext()) {
				ResolveInfo rInfo = iter.next();
				if (!rInfo.activityInfo.packageName.equalsIgnoreCase(pkgName)) {
					ret = false;
					break;
				}
			}
		}
		return ret;
	}

	// 返回已被设为默认的浏览器包名；只有自己被设为默认时返回自己的包名，否则返回null
	private String resolveDefaultPackage(Context context) {
		String defaultPackageName = null;
		// On API 19 and later, the first listed package other than this one that holds a preferred
		// http filter is returned, and this package is returned only when it is the sole one
		// found. Below 19, the web VIEW intent is resolved and its package is returned only if
		// that package has a matching preferred filter.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// >= 4.4
			boolean ownFound = false;
			List<ResolveInfo> browserList = getBrowsableApps(context);
			for (ResolveInfo rInfo : browserList) {
				if (rInfo != null && rInfo.activityInfo != null) {
					String pkg = rInfo.activityInfo.packageName;
					if (pkg != null) {
						if (pkg.equalsIgnoreCase(pkgName)) {
							ownFound = true;
						} else {
							defaultPackageName = pkg;
							break;
						}
					}
				}
			}
			if (ownFound && defaultPackageName == null) {
				defaultPackageName = pkgName;
			}
		} else {
			PackageManager pm = context.getPackageManager();
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			setWebUri(intent);
			try {
				ResolveInfo rinfo = pm.resolveActivity(intent,
						PackageManager.MATCH_DEFAULT_ONLY);
				if (rinfo != null && rinfo.activityInfo != null) {
					List<IntentFilter> intentList = new ArrayList<IntentFilter>();
					List<ComponentName> prefActList = new ArrayList<ComponentName>();
					boolean hasBrowsableFilter = hasBrowsableFilter(pm, intentList, prefActList,
							rinfo.activityInfo.packageName);
					intentList.clear();
					prefActList.clear();
					if (hasBrowsableFilter) {
						defaultPackageName = rinfo.activityInfo.packageName;
					}
				}
			} catch (Exception e) {
				ErrorReporter.report();
				defaultPackageName = null;
			}
		}
		return defaultPackageName;
	}

	/**
	 * Keeps the browser activities whose package holds a preferred filter for http. The two lists
	 * are cleared after each package so that one package's filters are not counted for the next.
	 */
	public static List<ResolveInfo> getBrowsableApps(Context context) {
		List<ResolveInfo> browserList = new ArrayList<ResolveInfo>();
		PackageManager pm = context.getPackageManager();
		List<ResolveInfo> list = queryBrowserActivities(context);
		List<IntentFilter> intentList = new ArrayList<IntentFilter>();
		List<ComponentName> prefActList = new ArrayList<ComponentName>();
		for (ResolveInfo rinfo : list) {
			if (rinfo == null || rinfo.activityInfo == null) {
				continue;
			}

			if (hasBrowsableFilter(pm, intentList, prefActList,
					rinfo.activityInfo.packageName)) {
				browserList.add(rinfo);
			}

			intentList.clear();
			prefActList.clear();
		}
		return browserList;
	}

	/**
	 * MATCH_DEFAULT_ONLY restricts the results to activities that also declare CATEGORY_DEFAULT
	 * for a browsable http VIEW.
	 */
	private static List<ResolveInfo> queryBrowserActivities(Context context) {
		PackageManager pm = context.getPackageManager();
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		intent.setData(Uri.parse("http://wap.site.example"));
		List<ResolveInfo> list = pm.queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		return list;
	}

	/**
	 * Fills the lists with the package's preferred-activity filters and returns true on the first
	 * filter that has the BROWSABLE or DEFAULT category and the http scheme. For example, a filter
	 * with DEFAULT but only "https" gives false.
	 */
	private static boolean hasBrowsableFilter(PackageManager pm, List<IntentFilter> intentList,
			List<ComponentName> prefActList, String packageName) {
		boolean ret = false;
		pm.getPreferredActivities(intentList, prefActList, packageName);
		Iterator<IntentFilter> iter = intentList.iterator();
		while (iter.hasNext()) {
			IntentFilter filter = iter.next();
			if ((filter.hasCategory(Intent.CATEGORY_BROWSABLE) || filter
					.hasCategory(Intent.CATEGORY_DEFAULT))
					&& filter.hasDataScheme("http")) {
				ret = true;
				break;
			}
		}
		return ret;
	}

	private static void setWebUri(Intent intent) {
		// This is the same http URL that queryBrowserActivities uses, so resolution and querying
		// match the same handlers.
		intent.setData(Uri.parse("http://wap.site.example"));
	}
}
