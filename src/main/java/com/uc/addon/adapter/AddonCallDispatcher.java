/*
 * Routes an "ext:call_addon:" command string to at most one add-on. The add-on name is the first
 * colon-separated field after the prefix. The video-management package is handled on its own: it
 * sends a message and records a stat. Any other name is looked up among the add-ons enabled for
 * the EXT_CALL_EVENT action. The first one whose extCallNames contains the name gets an
 * "action_ext_call" dispatch. Commands with any other prefix, or with no match, are dropped.
 */
package com.uc.addon.adapter;

import android.content.Intent;

import com.MelvaLor.model.StatsModel;
import com.uc.addon.engine.AddonEntry;
import com.uc.addon.sdk.remote.protocol.SimpleArg;
import com.uc.uidl.bridge.MessagePackerController;
import com.uc.util.text.StringUtils2;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 扩展调用分发处理
 */
public final class AddonCallDispatcher {

	public static void dispatchExtCall(String command) {
		if (!StringUtils2.isEmpty(command)) {
			String addonPackageName = null;
			if (command.startsWith("ext:call_addon:")) {
				// 15 is the length of "ext:call_addon:". For example, "ext:call_addon:pkg:x?q"
				// gives "pkg:x?q", and the first ':' field gives "pkg".
				String packageName = command.substring(15).trim();
				if (packageName.length() != 0) {
					String packageNames[] = packageName.split(":");
					if (packageNames != null && packageNames.length > 0) {
						addonPackageName = packageNames[0];
					}
				}
			}
			if (addonPackageName != null) {
				// This package never reaches the add-on lookup. It is served by message 1699 and
				// the "video_dy165" stat instead.
				if ("com.ucaddon.videomgmtaddon".equals(addonPackageName)) {
					MessagePackerController.getInstance().sendMessage(1699);
					StatsModel
							.addCustomStats("video_dy165");
					return;
				}
				// Only add-ons enabled for this action are searched. Disabled ones are not
				// considered here.
				ArrayList addons = com.uc.framework.AddonManager.getInstance()
						.getEnabledAddons(new Intent(
								"addon.action.EXT_CALL_EVENT"));
				if (!addons.isEmpty()) {
					for (Iterator iterator = addons.iterator(); iterator
							.hasNext();) {
						AddonEntry addonEntry = (AddonEntry) iterator.next();
						if (addonEntry != null
								&& (addonEntry.extCallNames
										.contains(addonPackageName))) {
							SimpleArg arg = null;
							if (command.contains("?")) {
								// arg.value is the text between the first and second '?'; with no '?',
								// the arg is null.
								String args[] = command.split("\\?");
								arg = new SimpleArg();
								if (args != null && args.length >= 2) {
									arg.value = args[1];
								}
							}
							addonEntry.dispatch(
									"action_ext_call", arg,
									null);
							// Only the first matching entry is dispatched, even if more entries
							// list the same name.
							return;
						}
					}

				}
			}
		}
	}

}
