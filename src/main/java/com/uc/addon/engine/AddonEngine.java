/*
 * Sets up the addon engine: the constructor fills the shared EngineGlobals fields, builds the
 * store and finder, and registers for package added, removed and replaced broadcasts. Two scans
 * add addons missing from the store, one from installed packages and one from stored records, and
 * each is bracketed by listener notifications posted to the main thread. Listeners are kept per
 * integer type, and addon actions run on the background handler.
 */
package com.uc.addon.engine;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Looper;
import android.util.SparseArray;

import com.uc.addon.adapter.AddonHost;
import com.uc.framework.NamedHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 插件管理器实现
 * 
 */
public final class AddonEngine {
	Context context;
	/**
	 * Maps an integer type to an ArrayList of listeners; a type's list is created when its first
	 * listener is added.
	 */
	SparseArray listenersByType = new SparseArray();
	public AddonManager addonStore;
	public PackageChangeReceiver packageReceiver;
	private StringStore taskHandler;
	private AddonFinder addonLoader;
	public AddonEngineApi listener = new AddonManagerListener(this);
	private PackageListener eventHandler;

	public AddonEngine(AddonHost adapter) {
		this.context = adapter.getContext();
		// These are static shared state, so the engine must be built before classes that read
		// EngineGlobals, such as RemoteAddon when it binds.
		EngineGlobals.context = this.context;
		EngineGlobals.adapter = adapter;
		EngineGlobals.store = adapter.getPageBridge();
		EngineGlobals.loader = adapter.getFrameBridge();
		EngineGlobals.registry = adapter.getViewBridge();
		EngineGlobals.mainHandler = new NamedHandler(getClass().getName() + "147",
				Looper.getMainLooper());
		this.taskHandler = adapter.getTabBridge();
		this.eventHandler = new AddonCallbackHandler(this, (byte) 0);
		this.packageReceiver = new PackageChangeReceiver(this.eventHandler);
		this.addonStore = new AddonManager();
		this.addonLoader = new AddonFinder();

		PackageChangeReceiver receiver = this.packageReceiver;
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.PACKAGE_ADDED");
		filter.addAction("android.intent.action.PACKAGE_REMOVED");
		filter.addAction("android.intent.action.PACKAGE_REPLACED");
		// Package broadcasts carry package: URIs, so without this scheme the filter would match
		// none of them.
		filter.addDataScheme("package");
		Context context = EngineGlobals.context;
		if (context != null)
			try {
				context.registerReceiver(receiver, filter);
			} catch (Throwable ignored) {
			}
	}

	final void installNewAddons() {
		// A ListenerNotifyTask is posted with true before the scan and false after it, both with
		// 1; the stored-record scan passes 0 instead.
		postTask(true, 1);
		ArrayList<AddonPackageInfo> list = AddonFinder.queryAddonInfos();
		if (list != null)
			for (int i = 0; i < list.size(); i++) {
				AddonPackageInfo info = list.get(i);
				if (!this.addonStore.contains(list.get(i).packageName)) {
					AddonWrapper entry = this.addonStore.createEntry();
					entry.loaded = false;
					installAddonFromInfo(entry, info);
				}
			}
		postTask(false, 1);
	}

	final void reinstallStoredAddons() {
		postTask(true, 0);
		ArrayList<AddonRecord> list = AddonManager.loadAll();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				if (!this.addonStore.contains(list.get(i).id)) {
					try {
						// Each missing record waits 50 ms first, so four missing records add at
						// least 200 ms; an interruption is ignored.
						Thread.sleep(50L);
					} catch (InterruptedException ignored) {
					}
					AddonWrapper entry = this.addonStore.createEntry();
					entry.loaded = true;
					AddonFinder.resolveAddon(entry, list.get(i));
				}
			}
		}
		postTask(false, 0);
	}

	public final void dispatchAddonAction(AddonWrapper addonEntry) {
		BackgroundHandler.getInstance();
		BackgroundHandler.post(new AddonActionTask(this, addonEntry));
	}

	final void installAddonFromInfo(AddonWrapper entry, AddonPackageInfo info) {
		// Builds a record with reinstall set from the package info, resolves it into the entry,
		// then schedules a store refresh.
		AddonRecord config = new AddonRecord();
		config.id = info.packageName;
		config.type = info.type;
		config.reinstall = true;
		AddonFinder.resolveAddon(entry, config);
		this.addonStore.scheduleRefresh();
	}

	/**
	 * True only for a newly added listener; null, or one already in that type's list, gives false.
	 */
	public final boolean addListener(StateCallback listener, int type) {
		boolean added = false;
		if (listener == null) {
			added = false;
		} else {
			ArrayList listeners = (ArrayList) this.listenersByType.get(type);
			if (listeners != null) {
				if (!listeners.contains(listener)) {
					listeners.add(listener);
					added = true;
				} else {
					added = false;
				}
			} else {
				listeners = new ArrayList();
				this.listenersByType.put(type, listeners);
				listeners.add(listener);
				added = true;
			}
		}
		return added;
	}

	public final boolean removeListener(StateCallback listener, int type) {
		boolean removed = false;
		if (listener == null) {
			removed = false;
		} else {
			List listeners = (List) this.listenersByType.get(type);
			if (listeners != null) {
				removed = listeners.remove(listener);
			}
		}
		return removed;
	}

	private void postTask(boolean pullMode, int priority) {
		ListenerNotifyTask task = new ListenerNotifyTask(this, priority, pullMode);
		// The handler runs on the main looper, so listeners are notified on the main thread
		// whichever thread runs the scan.
		android.os.Handler handler = EngineGlobals.mainHandler;
		handler.post(task);
	}
}
