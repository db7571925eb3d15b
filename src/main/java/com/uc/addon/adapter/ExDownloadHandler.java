/*
 * Passes external download events to add-ons of the EX_DOWNLOAD action and gathers data types and
 * schemes from parsed locations. Both event methods build a DownloadEventArg and dispatch it as
 * event_ex_download to the first enabled add-on only. onBatchEvent uses the parent's
 * parseIntentFilter to read each location name.
 */
package com.uc.addon.adapter;

import android.content.Intent;
import android.content.IntentFilter;

import com.uc.addon.engine.AddonEntry;
import com.uc.addon.sdk.remote.protocol.DownloadEventArg;
import com.uc.browser.addon.mgr.Location;
import com.uc.framework.AddonManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A proxy for action "addon.action.EX_DOWNLOAD_EVENT".
 */
public final class ExDownloadHandler extends AddonRecommendHandler 
												implements AddonEventListener {
    public final void onEvent(String packageName, String className,
    		String extras) {
        Intent intent = new Intent("addon.action.EX_DOWNLOAD_EVENT");
        ArrayList enabled = AddonManager
        		.getInstance().getEnabledAddons(intent);
        DownloadEventArg downloadEventArg = new DownloadEventArg();
        downloadEventArg.packageName = packageName;
        downloadEventArg.className = className;
        downloadEventArg.extras = extras;
        // Only entry 0 gets the event; with no enabled add-on, the built argument is dropped.
        if (enabled.size() > 0) {
            AddonEntry addonEntry = (AddonEntry) enabled.get(0);
            addonEntry.dispatch("event_ex_download",
            		downloadEventArg, null);
        }
    }
	/** The first enabled add-on of the action gets the download; with none, nothing happens. */
	@Override
	public final void onDownload(String url, String fileName, String savePath) {
		ArrayList enabled = AddonManager.getInstance().getEnabledAddons(new Intent("addon.action.EX_DOWNLOAD_EVENT"));
		if (enabled.size() > 0) {
			DownloadEventArg arg = new DownloadEventArg();
			arg.url = url;
			arg.fileName = fileName;
			arg.savePath = savePath;
			((AddonEntry) enabled.get(0)).dispatch("event_ex_download", arg, null);
		}
	}

	@Override
	public void onBatchEvent(ArrayList locations, List actions,
			List categories) {
		// Null locations end the call. Otherwise actions and categories must be non-null for any
		// location whose filter has data types.
		if (null==locations)return;
		for (Object object : locations) {
			Location location = (Location)object;
			IntentFilter intentFilter = 
				super.parseIntentFilter(location.name);
			if (null==intentFilter)continue;
            int addTypeSize = intentFilter.countDataTypes();
            // Schemes are collected only when the filter declares at least one data type, so a
            // filter with schemes but no types adds nothing. Values repeated across locations are
            // added again.
            if (addTypeSize > 0) {
            	for (int j = 0; j < addTypeSize; j++) {
                    actions.add(intentFilter.getDataType(j));
                }
            	int addSchemeSize = intentFilter.countDataSchemes();
            	for (int j = 0; j < addSchemeSize; j++) {
            		categories.add(intentFilter.getDataScheme(j));
                }
            }
		}
	}
}
