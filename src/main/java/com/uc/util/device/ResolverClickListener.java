/*
 * Click handler for the SMS chooser rows. Row 0 sends an INVOKE intent with extras asking to open
 * the ad URL in a new window, then closes the dialog; with a null URL it does nothing and the
 * dialog stays open. Any other row copies the base smsto intent, points it at the picked package
 * and activity, starts it and closes the dialog, with launch errors ignored.
 */
package com.uc.util.device;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

final class ResolverClickListener implements android.content.DialogInterface.OnClickListener {
	final DeviceInfo2 outer;
	final String adUrl;
	final List resolveList;
	final Intent baseIntent;
	
	ResolverClickListener(DeviceInfo2 outer, String adUrl, List resolveList, Intent baseIntent) {
		this.outer = outer;
		this.adUrl = adUrl;
		this.resolveList = resolveList;
		this.baseIntent = baseIntent;
	}

	public final void onClick(DialogInterface dialog, int which) {
			if(which == 0)
			{
				new StringBuilder("CallMasterAdUrl [")
				.append(adUrl)
				.append("] ...");
				if(adUrl != null)
				{
					Intent intent = new Intent();
					intent.setAction("com.MelvaLor.intent.action.INVOKE");
					intent.putExtra("tp", "UCM_OPENURL");
					intent.putExtra("openurl", adUrl);
					intent.putExtra("policy", "UCM_NEW_WINDOW;UCM_SWITCH_EXIST;UCM_NO_NEED_BACK");	
					try
					{
						DeviceInfo2.sContext.startActivity(intent);
					}
					catch(Exception e)
					{					
					}
					dialog.dismiss();
				}
			}
			else
			{
				ResolveInfo info = (ResolveInfo) resolveList.get(which);
				new StringBuilder("info:")
				.append(info);
				Intent msgSender = new Intent(baseIntent);
				msgSender.setComponent(null);
				msgSender.setComponent(new ComponentName(
						info.activityInfo.packageName, info.activityInfo.name));
				try
				{
					DeviceInfo2.sContext.startActivity(msgSender);
				}
				catch(Exception e)
				{					
				}
				dialog.dismiss();
			}
	}
}
