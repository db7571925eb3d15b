/*
 * Add-on of type 3 backed by an Android package whose package name is the add-on id. verify checks
 * the record against the global registry and overwrites its name, version code, version name and,
 * if zero, its time stamp with package-manager data. It then loads icons from the package's
 * assets, so apply works on those values. getAssets creates the package context on first use and
 * caches it. Loading only calls the callback, and fillConfig tags saved records with type 3.
 */
package com.uc.addon.engine;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;

import com.uc.util.assistant.ErrorReporter;

/**
 * InstalledAddon represents an add-on that was originally installed onto the
 * platform as a npk package file and later managed by the Android package
 * manager.
 * 
 */
public final class InstalledAddon extends AbstractAddon {

	/**
	 * Construct an installed add-on with give ID.
	 * 
	 * @param id
	 *            add-on ID, which should coincide with the package name of the
	 *            install file.
	 */
	public InstalledAddon(String id) {

		super(id);
	}

	/**
	 * Return 3, the installed type.
	 * 
	 * @see AbstractAddon#getType()
	 */
	@Override
	public final int getType() {

		return 3;
	}

	/**
	 * Return no StringResourceResolver.
	 * 
	 * @see AbstractAddon#getLocalizedStrings()
	 */
	@Override
	protected final StringResourceResolver getLocalizedStrings() {

		return null;
	}

	@Override
	public final void load(LoadCallback callback) {
		// There is nothing to load, so the callback is called at once.
		if (callback != null) {
			callback.onComplete();
		}
	}

	@Override
	public final void unload() {

	}

	/**
	 * Verify the package with the registry and fill the record with the
	 * label, version and time stamp given by the package manager.
	 * 
	 * @see AbstractAddon#verify(com.uc.addon.engine.AddonRecord)
	 */
	@Override
	public final boolean verify(AddonRecord config) {

		// A null id fails before the registry or package manager is asked.
		if (config.id == null) {

			return false;
		}

		// A record the global registry rejects fails before the package manager is consulted.
		if (!EngineGlobals.registry.verify(config)) {
			StringBuilder sb = new StringBuilder();
			sb.append("fail to verify package :");
			sb.append(config.id);
			return false;
		}

		PackageManager pm = EngineGlobals.context.getPackageManager();
		try {
			PackageInfo pkg = pm.getPackageInfo(config.id,
					PackageManager.GET_SERVICES);

			// The record is edited in place, so apply reads the package label and versions instead
			// of persisted values. versionCode is stored as a decimal string, and a zero time
			// stamp becomes the current time.
			config.name = pkg.applicationInfo.loadLabel(pm).toString();
			config.versionCode = String.valueOf(pkg.versionCode);
			config.versionName = pkg.versionName;

			if (config.timeStamp == 0) {

				config.timeStamp = System.currentTimeMillis();
			}
		} catch (Exception e) {

			ErrorReporter.logException();
			return false;
		}

		// Without package assets the record is rejected even though the package exists; with them,
		// icons are loaded as a side effect of verification.
		AssetManager assets = getAssets();
		if (assets != null) {

			loadIcons(assets, config);
			return true;
		}

		return false;
	}

	/**
	 * Force the load mode to the installed one (3).
	 * 
	 * @see AbstractAddon#fillConfig(com.uc.addon.engine.AddonRecord)
	 */
	@Override
	public final void fillConfig(AddonRecord config) {

		config.type = 3;
	}

	/**
	 * Create an asset manager from the package context of the add-on.
	 * 
	 * @see AbstractAddon#getAssets()
	 */
	@Override
	protected final AssetManager getAssets() {

		// The package context is created once and cached. If creation fails, null is returned and
		// the next call tries again, since the field stays null.
		if (this.info.id != null) {

			if (this.context == null) {

				Context modelContext = EngineGlobals.context;
				if (modelContext == null) {

					return null;
				}

				try {

					this.context = modelContext.createPackageContext(
							this.info.id, Context.CONTEXT_IGNORE_SECURITY
									| Context.CONTEXT_INCLUDE_CODE);
				} catch (Exception x) {

					ErrorReporter.logFailure();
					return null;
				}
			}

			return this.context.getAssets();
		}

		return null;
	}

	/**
	 * Context held by the content provider of the add-on.
	 */
	private Context context;

	@Override
	public final String getMeta(String key) {
		return null;
	}
}
