/*
 * Decides when to offer an app-rating dialog and handles that dialog's buttons. checkRatingPrompt
 * counts calls in a stored counter. From the second call on, it checks brand, market-app and Play
 * Store eligibility plus a stored flag, then asks maybeShowRatingDialog. That method shows the
 * dialog at most once per instance when the host's current web window qualifies. Otherwise it adds
 * itself to the host's itemList, and the ValueListener callbacks try again. Any of the dialog's
 * three buttons sets the stored flag to 1, which stops later checks from showing the dialog.
 */
package com.uc.browser.webwindow;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.system.SystemUtil;
import com.uc.widget.dialog.AbstractDialog;
import com.uc.widget.dialog.OnDialogButtonListener;
import com.uc.widget.dialog.OnDialogKeyCodeFilter;

import java.util.ArrayList;
import java.util.List;

public final class AppRatingManager implements ValueListener,
		OnDialogButtonListener,
		OnDialogKeyCodeFilter {

	private WebWindowHost window;
	private Context context;
	/**
	 * Set once the dialog has been shown and never reset, so one instance shows the dialog at most
	 * once.
	 */
	private boolean ratingPrompted;
	/**
	 * Set when the dialog is shown and cleared by dismiss.
	 */
	private RatingDialog ratingDialog;

	/** Closes the rating dialog if it is open (message 1519). */
	public final void dismiss() {
		if (ratingDialog != null) {
			ratingDialog.dismiss();
			ratingDialog = null;
		}
	}


	public AppRatingManager(WebWindowHost window, Context context) {
		super();
		this.window = null;
		this.context = null;
		this.ratingPrompted = false;
		this.window = window;
		this.context = context;
	}

	private void maybeShowRatingDialog() {
		boolean canShow = false;
		if (this.window != null) {
			// The window qualifies only when the host is active and its current web window is also
			// the window manager's current one, with windowType 0 or 1.
			if (this.window.isActive2) {
				WebWindow currentWindow = WebWindowHost.getCurrentWebWindow();
				if (currentWindow != null) {
					int windowType = currentWindow.windowType;
					if (currentWindow == WebWindowHost.mWindowMgr.getCurrentWindow()
							&& (windowType == 0 || windowType == 1)) {
						canShow = true;
					}
				}
			}

			if (canShow) {
				WebWindowHost window1 = this.window;
				// On success the manager takes itself out of itemList, so it is not retried.
				if ((window1.itemList != null) && (window1.itemList.contains(this))) {
					window1.itemList.remove(this);
				}
				if (!ratingPrompted) {
					RatingDialog ratingDialog = new RatingDialog(context);
					this.ratingDialog = ratingDialog;
					ratingDialog.setListener((OnDialogKeyCodeFilter) this);
					ratingDialog.setCallback((OnDialogButtonListener) this);
					ratingDialog.show();
					ratingPrompted = true;
					StatsModel.addCustomStats("rate01");
				}
			} else {
				WebWindowHost window1 = this.window;
				// Deferred case: itemList is created on demand, and this is added at most once
				// however many times the check fails.
				if (window1.itemList == null) {
					window1.itemList = new ArrayList<>();
				}
				if (!window1.itemList.contains(this)) {
					window1.itemList.add(this);
				}
			}
		}
	}

	public final void checkRatingPrompt() {
		int show = 0;
		if (this.context != null) {
			// A negative stored value counts as 0. First call: 0+1 = 1, which is below 2, so it is
			// saved and the method returns. Second call: reads 1, makes 2 and goes on. The 2 is
			// never saved, so every later call also reads 1 and goes on.
			int counter = SettingFlags.getCounter("1674AA57CBE0DEE3DEAC4A63BF280BBA");
			if (counter < 0) {
				counter = 0;
			}
			counter++;
			if (counter < 2) {
				SettingFlags.setCounterValue("1674AA57CBE0DEE3DEAC4A63BF280BBA", counter);
				return;
			}

			Context context = this.context;
			// Eligible only when context is set, isTargetBrand holds, some activity handles the
			// market intent and the com.android.vending package is installed.
			int eligible = ((context == null) || (!isTargetBrand() || !hasMarketApp(context) 
					|| !SystemUtil.isPackageInstalled("com.android.vending")) ? 0 : 1);
			// A stored value of 1, written by any dialog button, blocks the prompt from then on.
			if ((eligible != 0) && (1L != SettingFlags.getLongValue("745ae68a75ea05eccf1839e3ab52a758"))) {
				show = 1;
			}
			if (show != 0) {
				this.maybeShowRatingDialog();
				return;
			}
		}
	}

	@Override
	public final boolean onButtonCheck(AbstractDialog abstractDialog,
			int buttonId) {
		Intent intent = null;
		// Each of the three button ids writes the same flag as 1 and logs its own stat; other ids
		// change nothing.
		if (AbstractDialog.confirmButtonId == buttonId) {
			StatsModel.addCustomStats("rate03");
			SettingFlags.setLongValue("745ae68a75ea05eccf1839e3ab52a758", 1L);
			if (window != null) {
				WebWindowHost.openAdviseMenu();
			}
		} else if (AbstractDialog.closeButtonId == buttonId) {
			StatsModel.addCustomStats("rate02");
			SettingFlags.setLongValue("745ae68a75ea05eccf1839e3ab52a758", 1L);
			if (context != null) {

				// Prefers the Play Store package; otherwise it targets the package of the first
				// activity that resolves the market link. If neither applies, intent stays null
				// and nothing is started.
				if (SystemUtil.isPackageInstalled("com.android.vending")) {
					intent = AppRatingManager.buildMarketIntent(context);
					intent.setPackage("com.android.vending");
				} else if (AppRatingManager.hasMarketApp(context)) {
					intent = AppRatingManager.buildMarketIntent(context);
					intent.setPackage(AppRatingManager.resolveMarketActivity(context, intent).packageName);
				}
				if (intent != null) {
					try {
						context.startActivity(intent);
					} catch (Exception e) {
						// A failed start is reported and swallowed.
						ErrorReporter.handleException();
					}
				}
			}
		} else if (AbstractDialog.neutralButtonId == buttonId) {
			StatsModel.addCustomStats("rate04");
			SettingFlags.setLongValue("745ae68a75ea05eccf1839e3ab52a758", 1L);
		}
		// Returns false for every button id.
		return false;
	}

	@Override
	public final void onButtonClick(AbstractDialog abstractDialog, int buttonId) {
		// This id clears window and context. After that, maybeShowRatingDialog and
		// checkRatingPrompt both do nothing.
		if (buttonId == 9507094) {
			window = null;
			context = null;
		}
	}

	@Override
	public final void onTypeChanged(byte flag) {
		// Only types 1, 2 and 7 fall through to a retry; every other value returns at once.
		switch (flag) {
		case 2: {
			break;
		}
		case 1: {
			break;
		}
		case 7: {
			break;
		}
		default: {
			return;
		}
		}
		this.maybeShowRatingDialog();
	}

	@Override
	public final void onFlagChanged(boolean flag) {
		if (flag) {
			this.maybeShowRatingDialog();
		}

	}

	@Override
	public final void onReset() {
		this.maybeShowRatingDialog();
	}

	public static boolean isTargetBrand() {
		boolean isTarget = false;
		// A null or non-numeric value throws inside the try, is reported and gives false. Only a
		// value of 355 gives true.
		String brandId = SettingModel.getValueByKey("UBISiBrandId");
		try {
			if (Integer.valueOf(brandId).intValue() == 355) {
				isTarget = true;
			}
		} catch (Exception e) {
			ErrorReporter.handleException();
		}
		return isTarget;
	}

	private static Intent buildMarketIntent(Context context) {
		String packageName = context.getPackageName();
		return new Intent("android.intent.action.VIEW", Uri.parse("market://details?id="+ packageName));
	}

	private static boolean hasMarketApp(Context context) {
		if (AppRatingManager.resolveMarketActivity(context, AppRatingManager.buildMarketIntent(context)) != null)
			return true;
		return false;
	}

	private static ActivityInfo resolveMarketActivity(Context context,
			Intent intent) {
		// MATCH_DEFAULT_ONLY limits results to activities that accept the default category. The
		// first match is used, and null means there is none.
		List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY);

		if (list.size() > 0 && list.get(0) != null)
			return list.get(0).activityInfo;

		return null;
	}
}
