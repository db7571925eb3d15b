/*
 * Routes add-on entries and intents to the handler registered for their action. The constructor
 * fills a fixed table from action string to AddonFilter. Every method looks up the handler by the
 * entry's getAction, the intent's action or the event name, then delegates to it. Actions not in
 * the table give false, null or nothing, so a new action must be added in the constructor to be
 * reachable.
 */
package com.uc.addon.adapter;

import android.content.Intent;

import com.uc.addon.engine.AddonEntry;
import com.uc.addon.engine.AddonFilter;

import java.util.ArrayList;
import java.util.HashMap;

public final class ReceiverRegistry implements AddonFilter {

	/**
	 * Maps each action string to its AddonFilter; it is filled once in the constructor and not
	 * changed afterwards.
	 */
	private HashMap receiversByAction = new HashMap();

	public ReceiverRegistry() {
		// The add-on bar and download bar actions share this one registry, so entries of both are
		// held together. Every other action has its own EventDispatcher.
		AddonEventRegistry addonEventManager = new AddonEventRegistry();
		this.receiversByAction.put("addon.action.ADDON_BAR_EVENT",
				addonEventManager);
		this.receiversByAction.put("addon.action.DOWNLOAD_BAR_EVENT",
				addonEventManager);
		this.receiversByAction.put("addon.action.TAB_EVENT",
				new EventDispatcher());
		this.receiversByAction.put("addon.action.MEMORY_EVENT",
				new EventDispatcher());
		this.receiversByAction.put("addon.action.VIEW_FILE",
				new EventDispatcher());
		this.receiversByAction.put("addon.action.CAMERA_EVENT",
				new EventDispatcher());
		this.receiversByAction.put("addon.action.SHARE_EVENT",
				new EventDispatcher());
		this.receiversByAction.put("addon.action.TRANSLATE_EVENT",
				new EventDispatcher());
		this.receiversByAction.put("addon.action.INNER_SHARE_EVENT",
				new EventDispatcher());
		this.receiversByAction.put("addon.action.PAGE_EVENT",
				new EventDispatcher());
		this.receiversByAction.put("addon.action.VIDEO_EXPAND_EVENT",
				new EventDispatcher());
		this.receiversByAction.put("addon.action.JS_EXTENSION_EVENT",
				new EventDispatcher());
		this.receiversByAction.put("addon.action.BOOT_COMPLETED",
				new EventDispatcher());
		this.receiversByAction.put("addon.action.DOWNLOAD_EVENT",
				new EventDispatcher());
		this.receiversByAction.put("addon.action.EXT_CALL_EVENT",
				new EventDispatcher());
		this.receiversByAction.put("addon.action.EX_DOWNLOAD_EVENT",
				new EventDispatcher());
	}

	public final boolean attach(AddonEntry receiver) {
		if(null==receiver)return false;
		AddonFilter manager = (AddonFilter) this.receiversByAction
				.get(receiver.getAction());
		if (null != manager) {
			return manager.attach(receiver);
		}
		return false;
	}

	public final boolean detach(AddonEntry receiver) {
		if(null==receiver)return false;
		AddonFilter manager = (AddonFilter) this.receiversByAction
				.get(receiver.getAction());
		if (null != manager) {
			return manager.detach(receiver);
		}
		return false;
	}

	public final void activate(AddonEntry receiver) {
		if (receiver == null) {
			return;
		}
		AddonFilter manager = (AddonFilter) this.receiversByAction
				.get(receiver.getAction());
		if (null != manager) {
			manager.activate(receiver);
		}
	}

	public final void deactivate(AddonEntry receiver) {
		if (receiver == null) {
			return;
		}
		AddonFilter manager = (AddonFilter) this.receiversByAction
				.get(receiver.getAction());
		if (null != manager) {
			manager.deactivate(receiver);
		}
	}

	/**
	 * A null intent, a null action and an unknown action all give null. The dispatchers instead
	 * return an empty list when nothing matches, so callers must handle both results.
	 */
	public final ArrayList queryAddons(Intent intent) {
		if (null == intent || intent.getAction() == null) {
			return null;
		}
		AddonFilter manager = (AddonFilter) this.receiversByAction
				.get(intent.getAction());
		if (null != manager) {
			return manager.queryAddons(intent);
		}
		return null;
	}

	/**
	 * The event name is used as the action key, so a listener is registered only when it names one
	 * of the actions above.
	 */
	public final boolean matches(AddonStateListener listener, String eventName) {
		if (null==eventName)return false;
		AddonFilter dispatcher = ((AddonFilter)this.receiversByAction.get(eventName));
		return null==dispatcher ? false : dispatcher.matches(listener, eventName);
	}

}
