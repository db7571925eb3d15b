package com.uc.addon.engine;

import android.content.res.AssetManager;

import com.uc.addon.sdk.AddonSdkEntry;

import com.uc.util.assistant.ErrorReporter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * A BuiltinAddon represents one that is implemented and shipped with the
 * client.
 * 
 */
public final class BuiltinAddon extends AbstractAddon {

	/**
	 * Path to the xml manifest file.
	 */
	private String xmlPath = null;

	/**
	 * Construct a Builtin add-on from the given ID.
	 * 
	 * @param addonId
	 *            add-on id.
	 */
	public BuiltinAddon(String addonId) {

		super(addonId);
	}

	/**
	 * Return 0, the built-in type.
	 * 
	 * @see AbstractAddon#getType()
	 */
	@Override
	public final int getType() {

		return 0;
	}

	/**
	 * Return the asset container of the engine context.
	 * 
	 * @see AbstractAddon#getAssets()
	 */
	@Override
	protected final AssetManager getAssets() {

		return EngineGlobals.context.getAssets();
	}

	/**
	 * Create a string resource resolver using the port given by the platform
	 * model.
	 * 
	 * @see AbstractAddon#getLocalizedStrings()
	 */
	@Override
	protected final StringResourceResolver getLocalizedStrings() {

		StringResourceResolver strings = null;
		InputStream bundleInput = null;
		InputStream defaultInput = null;

		AssetManager assets = getAssets();
		if (assets != null) {

			// Attempt to read in current locale
			String bundlePath = StringResourceResolver.resourcePath(
					EngineGlobals.adapter.getAppBridge().language,
					0, this.info.id);
			if (bundlePath != null) {
				try {

					bundleInput = assets.open(bundlePath);
				} catch (IOException e) {

				}
			}

			// If failed, use the default one.
			if (bundleInput == null) {
				String defaultPath = StringResourceResolver.resourcePath(
						"en-us", 0, this.info.id);
				try {
					defaultInput = assets.open(defaultPath);
				} catch (IOException e) {

				}
			}

			// Use InputStream pointing to the localized string file.
			InputStream use = null;
			if (bundleInput != null) {
				use = bundleInput;
			} else if (defaultInput != null) {
				use = defaultInput;
			}

			// Create the string resolver.
			if (use != null) {

				strings = AddonManifestParser.parseStringResources(use);
				try {
					use.close();
				} catch (IOException e) {

				}
			}
		}

		return strings;
	}

	/**
	 * Read the field from the xml manifest file in the asset container.
	 * 
	 * @see AbstractAddon#getMeta(String)
	 */
	@Override
	public final String getMeta(String key) {

		AssetManager assets = getAssets();
		if (assets == null) {

			return null;
		}

		InputStream input = null;
		if (this.xmlPath == null) {

			this.xmlPath = this.info.id + ".xml";
			this.xmlPath = "ExampleBrowser/addon/BuiltinAddons/" + this.xmlPath;
		}

		try {

			input = assets.open(this.xmlPath);
		} catch (IOException e) {

			return null;
		}

		String result = AddonManifestParser.getAddonAttribute(input, key);

		try {

			input.close();
		} catch (IOException e) {

		}

		return result;
	}

	/**
	 * Try to start the add-on by creating an add-on entry object. If a valid
	 * add-on tier object is returned, initialize it with the SDK context.
	 * 
	 * @see AbstractAddon#load(LoadCallback)
	 */
	@Override
	public final void load(LoadCallback callback) {

		if (this.info.id == null || loaded || EngineGlobals.installer == null) {

			return;
		}

		AddonSdkEntry entry = EngineGlobals.installer.getAddon(this.info.id);
		if (entry != null) {

			this.loaded = true;
			this.addon = entry;
			this.addon.init(EngineGlobals.adapter.getData());
			if (callback != null) {

				callback.onComplete();
			}
		}

	}

	/**
	 * Release all references held by this add-on instance.
	 * 
	 * @see AbstractAddon#unload()
	 */
	@Override
	public final void unload() {

		if (!this.loaded) {
			return;
		}
		this.loaded = false;

		EngineGlobals.installer.removeAddon(this.info.id);

		Iterator it = this.bindings.iterator();
		while (it.hasNext()) {

			AddonSession session = (AddonSession) it.next();
			session.remote = null;
		}

		if (this.addon != null) {

			this.addon.destroy();
		}

		this.addon = null;
	}

	/**
	 * Use XML resource parser to retrieve meta data from asset packages.
	 * 
	 * @see AbstractAddon#verify(com.uc.addon.engine.AddonRecord)
	 */
	@Override
	public final boolean verify(AddonRecord info) {

		if (info.id == null) {

			return false;
		}

		AssetManager assets = getAssets();
		if (assets == null) {
			return false;
		}

		ArrayList entries = info.entries;
		InputStream input = null;

		// Construct InputStream to the resource.
		if (entries == null) {
			String builtinAddonXml = info.id + ".xml";
			this.xmlPath = "ExampleBrowser/addon/BuiltinAddons/" + builtinAddonXml;
			try {
				input = assets.open(this.xmlPath);
			} catch (IOException e) {

				ErrorReporter.logError();
				return false;
			}
			if (!AddonManifestParser.parseAddonInfo(input, info)) {
				return false;
			}
			try {
				input.close();
			} catch (IOException e) {
				ErrorReporter.logError();
			}
		}

		info.minSdkVersion = "2.3";
		info.sdkVersion = "2.3";
		loadIcons(assets, info);
		return true;
	}

	/**
	 * Force the load mode to the built-in one (0).
	 * 
	 * @see AbstractAddon#fillConfig(com.uc.addon.engine.AddonRecord)
	 */
	@Override
	public final void fillConfig(AddonRecord config) {

		config.type = 0;
	}
}
