package com.uc.addon.engine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class PackageUninstaller {

	/**
	 * <p>
	 * Launch separate activity to confirm (and perform) uninstallation of a
	 * package by name.
	 * 
	 * @param context
	 *            The context this operation is requested from.
	 * @param packageName
	 *            The package name.
	 */
	public static void uninstallPackage(Context context, String packageName) {
		if (context == null || packageName == null) {
			return;
		}
		// Asks the system to confirm the uninstall. Null arguments are ignored.
		Intent intent = new Intent(
				"android.intent.action.DELETE");
		// The DELETE action expects a package: URI.
		if (!packageName.startsWith("package:")) {
			packageName = "package:" + packageName;
		}

		intent.setData(Uri.parse(packageName));
		// Needed because the context may not be an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			// A failure to start the activity is ignored.
			context.startActivity(intent);
		} catch (Exception e) {
		}
	}
}
