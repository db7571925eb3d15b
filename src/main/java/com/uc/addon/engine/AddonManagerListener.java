/*
 * Implements the engine API over an AddonEngine: register, unregister and disconnect queue a task
 * on the background handler and return at once, while lookups read the engine's store directly on
 * the calling thread.
 */
package com.uc.addon.engine;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 插件监听器的实现
 * 
 */
final class AddonManagerListener implements AddonEngineApi {
	final AddonEngine manager;

	AddonManagerListener(AddonEngine owner) {
		this.manager = owner;
	}

	@Override
	public final boolean register(AddonMeta id, AddonEntry entry) {
		BackgroundHandler.getInstance();
		BackgroundHandler.post(new InstallTask(this, id, entry));
		// True means only that the task was queued; the outcome of the install is not reported.
		return true;
	}

	/**
	 * It queues removal of the extension's callbacks and always returns
	 * true.
	 */
	@Override
	public final boolean unregisterReceiver(String addonId, String extensionName) {
		BackgroundHandler.getInstance();
		BackgroundHandler.post(new ClearCallbacksTask(this, addonId, extensionName));
		return true;
	}

	@Override
	public final void disconnect(String addonId) {
		BackgroundHandler.getInstance();
		BackgroundHandler.post(new RemoveAddonTask(this, addonId));
	}

	@Override
	public final AddonWrapper find(String packageName) {
		AddonManager owner = this.manager.addonStore;
		return owner.find(packageName);
	}

	@Override
	public final AddonWrapper getAt(int priority) {
		AddonManager owner = this.manager.addonStore;
		// Priority 0 returns null without scanning; otherwise the first addon in the store
		// snapshot with that priority wins, or null if none match.
		if (priority != 0) {
			ArrayList loaded = owner.snapshot();
			Iterator iter = loaded.iterator();

			while (iter.hasNext()) {
				AddonWrapper current = (AddonWrapper) iter.next();
				if (priority == current.getPriority()) {
					return current;
				}
			}
		}
		return null;
	}

	@Override
	public final ArrayList getAll() {
		AddonManager owner = this.manager.addonStore;
		return owner.snapshot();
	}

	@Override
	public final void clear() {
		AddonManager owner = this.manager.addonStore;
		// Clearing here only schedules a store refresh.
		owner.scheduleRefresh();
	}
}
