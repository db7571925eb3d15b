/*
 * Listener for the chooser of enabled add-ons. Highlighting a row dispatches the intent's
 * "key_command" extra to the add-on at that position in the list. onItemChosen does nothing, and
 * callback is always null.
 */
package com.uc.addon.adapter;

import android.content.Intent;

import com.uc.addon.engine.AddonEntry;
import com.uc.addon.sdk.remote.protocol.BaseArg;
import com.uc.addon.sdk.remote.protocol.IValueCallback;

import java.util.ArrayList;

final class CommandListListener implements ItemSelectListener {

	final AddonRecommendHandler owner;
	final ArrayList items;
	final Intent intent;
	final BaseArg arg;
	final IValueCallback callback;

	CommandListListener(AddonRecommendHandler addonrecommendhandler, ArrayList arraylist,
			Intent intent, BaseArg productMessage) {
		super();
		owner = addonrecommendhandler;
		items = arraylist;
		this.intent = intent;
		arg = productMessage;
		callback = null;
	}

	@Override
	public final void onItemChosen(int i, int j) {
	}

	@Override
	public final void onItemHighlighted(int index) {
		// A negative index means no row and is ignored. Indexes past the end of the list are not
		// checked.
		if (index < 0)
			return;

		AddonEntry addonEntry = (AddonEntry) items.get(index);
		if (addonEntry != null)
			addonEntry.dispatch((String) intent.getExtra("key_command"),
					arg, callback);
	}

}
