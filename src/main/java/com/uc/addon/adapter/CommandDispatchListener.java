/*
 * Listener for the list of disabled add-ons built in AddonRecommendHandler.dispatchIntent. It acts
 * on action type 1, which OpenButtonClickListener sends, and reads the chosen index from the same
 * list the rows came from. It looks the add-on up by name through AddonManager and enables it. It
 * then dispatches the intent's "key_command" extra with the stored argument. callback is always
 * null.
 */
package com.uc.addon.adapter;

import android.content.Intent;

import com.uc.addon.engine.AddonEntry;
import com.uc.addon.engine.AddonIcons;
import com.uc.addon.engine.AddonWrapper;
import com.uc.addon.sdk.remote.protocol.BaseArg;
import com.uc.addon.sdk.remote.protocol.IValueCallback;
import com.uc.framework.AddonManager;

import java.util.ArrayList;

final class CommandDispatchListener implements ItemSelectListener {

	final AddonRecommendHandler owner;
	final ArrayList items;
	final Intent intent;
	final BaseArg arg;
	final IValueCallback callback;

	CommandDispatchListener(AddonRecommendHandler addonrecommendhandler, ArrayList arraylist,
			Intent intent1, BaseArg productMessage) {
		super();
		owner = addonrecommendhandler;
		items = arraylist;
		intent = intent1;
		arg = productMessage;
		callback = null;
	}

	@Override
	public final void onItemChosen(int type, int index) {
		// Other action types, such as 2 from the recommend button, do nothing here.
		if ( type != 1 )
			return;
		
		AddonEntry addonEntry = (AddonEntry) items.get(index);
		
		if (addonEntry != null) {
			AddonIcons addonInfo = addonEntry.getInfo();
			if (addonInfo != null) {
				AddonWrapper addon = AddonManager.getInstance().findAddon(addonInfo.name);
				if (addon != null) {
					AddonManager.getInstance().enableAddon(addon);
				}
			}
			// The dispatch happens even when the add-on could not be found by name and so was not
			// enabled.
			addonEntry.dispatch((String) intent.getExtra("key_command"),
					arg, callback);
		}
	}

	@Override
	public final void onItemHighlighted(int index) {
	}

}
