/*
 * Base class for an add-on that turns a persisted AddonRecord into live state and back. apply
 * verifies the record through the subclass, resolves name, description and versions into info,
 * registers info, and builds one AddonSession per entry meta. Each visible intent-filter action in
 * that meta becomes an AddonEntry attached through the global loader. registerAction adds further
 * sessions at run time, keyed by meta label. enable, disable and release walk both session
 * collections to activate, deactivate or detach every entry. toConfig writes back into a new
 * record only what apply stored.
 */
package com.uc.addon.engine;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.uc.addon.adapter.BitmapLoader;
import com.uc.addon.adapter.DotNameJoiner;
import com.uc.addon.sdk.AddonSdkEntry;
import com.uc.addon.sdk.AddonService;
import com.uc.addon.sdk.ServiceRequest;
import com.uc.util.text.StringUtils2;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * AbstractAddon represents an add-on installed onto the platform, and for the
 * time being, it should be one of the following types: BUILTIN, REMOTE,
 * INSTALLED and CLASS_LOADER. An AbstractAddon should have the ability as
 * listed:
 * 
 * <ul>
 * <li>load and release resources: you can load such resources as bitmap from
 * the add-on, load and unload the code segment of it.</li>
 * 
 * <li>verify itself: it tests that whether a persistent entry is
 * eligible for its corresponding add-on. This is needed when loading persisted
 * add-on configurations at run time. For example, built-in add-on should check
 * its xml manifest file to see if the version and package name imported from
 * persisted entries is correct; and for INSTALLED add-on, it checks if it has
 * already been installed by package manager and its package content matches. </li>
 * 
 * <li>maintain its entry points: an abstract add-on reads the entries from a
 * persistent entry and actually registers it to a global entry point registry;
 * for missing entries, it removes them from the persistence entry.</li>
 * 
 * <li>change its properties: an abstract add-on is responsible for placing all
 * the parsed and retrieved properties into a persistence entry for further
 * use.</li>
 * </ul>
 * 
 * @see AddonRecord
 * @see AddonEntry
 * 
 */
public abstract class AbstractAddon {

	/**
	 * Return the type of add-on. Derived classes should ensure that it returns
	 * the correct value, which is one of BUILTIN, REMOTE, INSTALLED and
	 * CLASS_LOADER.
	 */
	public abstract int getType();

	/**
	 * Return the resource container of this add-on. If this type of add-on does
	 * not own any resource, just simply return NULL.
	 */
	protected abstract AssetManager getAssets();

	/**
	 * Return a resource string resolver object to get localized strings within
	 * this add-on. If this type of add-on does not own any resource or it owns
	 * resources not used for localization, return NULL.
	 */
	protected abstract StringResourceResolver getLocalizedStrings();

	/**
	 * Get the value of an additional field from the manifest file of this
	 * add-on. This method should be implemented by derived classes to provide
	 * extra properties for the add-on.
	 * 
	 * @param name
	 *            name of the field to be read.
	 */
	public abstract String getMeta(String name);

	/**
	 * Called by {@code apply(AddonRecord)} to determine if the currently parsed
	 * information is consistant with the implementation of this add-on.
	 * {@code this.info.id} will have a value matching that of the parsed
	 * one when being called, and {@code true} should be returned if the
	 * implementation can provide an external entry point for the add-on;
	 * {@code false} otherwise.
	 * 
	 * @param info
	 *            information retrieved from add-on configuration.
	 */
	public abstract boolean verify(AddonRecord info);

	/**
	 * Called by {@code toConfig()} to put current information into a new
	 * record.
	 * 
	 * @param info
	 *            a new configuration record.
	 */
	public abstract void fillConfig(AddonRecord info);

	/**
	 * Called by {@code disable()} and {@code release()} to release its code
	 * segment and resources.
	 */
	public abstract void unload();

	/**
	 * Loads the add-on's code. Callers may pass a null callback, as startOnBoot does, and the
	 * shown implementations call onComplete only once loading has finished.
	 */
	public abstract void load(LoadCallback callback);

	/**
	 * Options consulted by apply: when they are null or at level 0, the parsed info is registered
	 * with the global registry.
	 */
	protected AddonOptions config = new AddonOptions();

	/**
	 * An {@code AddonInfo} object containing parsed add-on information.
	 */
	protected AddonInfo info = new AddonInfo();

	/**
	 * Minimum platform version required by this add-on.
	 */
	protected String requiredVersion;

	/**
	 * Mode of loading this add-on.
	 */
	protected int loadMode = 0;

	/**
	 * Entry points within this add-on.
	 * 
	 * @see AddonMeta
	 */
	protected ArrayList bindings = new ArrayList();

	/**
	 * Whether this add-on is currently active.
	 */
	boolean active = true;

	/**
	 * Whether this add-on has been loaded.
	 */
	protected boolean loaded = false;

	/**
	 * Special purpose pending action of this add-on.
	 */
	protected String pendingAction;

	/**
	 * Entry points registered at run time, keyed by the label of their meta
	 * data.
	 * 
	 * @see AddonSession
	 */
	HashMap bindingsByName = new HashMap();

	/**
	 * Dictionary of working strings that are used by this add-on.
	 */
	HashMap actionMap = new HashMap();

	/**
	 * Addon object to access functionalities provided by add-on providers.
	 */
	protected AddonSdkEntry addon;

	RefreshListener extraInfo;

	/**
	 * Raw name, description and icon path from the record, kept apart from the possibly localized
	 * values in info so that toConfig writes back the unresolved text.
	 */
	private String descriptionText;

	private String label;

	private String iconPath;

	/**
	 * getType is called here from the superclass constructor, before subclass fields are set, so
	 * implementations must return a constant.
	 */
	public AbstractAddon(String id) {
		this.info.id = id;
		this.info.type = this.getType();
	}

	/**
	 * If the given configuration represents the same add-on being represented
	 * by this abstract add-on, then parse its meta data, entry points and
	 * associated privileges, and finally bind the entry point to this add-on.
	 * 
	 * @param record
	 *            configuration of an add-on.
	 */
	public final synchronized boolean apply(AddonRecord record) {
		if (record == null) {
			return false;
		} else if (!this.verify(record)) {
			return false;
		} else {
			// Runs after verify, so values that verify wrote into the record are the ones resolved
			// here; InstalledAddon sets name and versions from the package manager.
			StringResourceResolver resolver = this.getLocalizedStrings();
			if (resolver != null) {
				this.info.name = resolver.resolve(record.name);
				this.info.description = resolver.resolve(record.description);
			} else {
				this.info.name = record.name;
				this.info.description = record.description;
			}

			// A missing description falls back to the name, so info.description is null only when
			// the name is too.
			if (this.info.description == null) {
				this.info.description = this.info.name;
			}

			// A missing sdkVersion takes the minimum, and the minimum is replaced by sdk when it
			// is empty or when compareVersion ranks it above sdk. For example, minSdkVersion ""
			// and sdkVersion "1.0" give required "1.0".
			String required = record.minSdkVersion;
			String sdk = record.sdkVersion;
			if (sdk == null) {
				sdk = required;
			}

			if (TextUtils.isEmpty(required) || StringUtils2.compareVersion(required, sdk) > 0) {
				required = sdk;
			}

			this.info.sdkVersion = sdk;
			// A required version above 2.3 marks status -2, which makes apply reject the record
			// below. An sdk below 2.3 only marks status 1, and the record still goes on.
			if (StringUtils2.compareVersion(required, "2.3") > 0) {
				this.info.status = -2;
			}

			if (StringUtils2.compareVersion("2.3", sdk) > 0) {
				this.info.status = 1;
			}

			// Status -1 and -2 abort before any registration or entry creation, leaving bindings
			// and the stored record fields untouched.
			if (this.info.status == -1 || this.
					info.status == -2) {
				return false;
			}

			if (config == null || config.level == 0)
			{
				if(this.info.status!=-2)
				{
					EngineGlobals.registry.register(this.info);
				}
			}                                                            

			this.info.timeStamp = record.timeStamp;
			this.info.versionName = record.versionName;
			this.info.versionCode = record.versionCode;
			this.requiredVersion = required;
			this.iconPath = record.icon;
			this.label = record.name;
			this.descriptionText = record.description;
			// actionMap is taken by reference from the record and copied into the tab-bridge
			// string store when one exists; the visibility checks below look actions up against
			// it.
			this.actionMap = record.actionMap;
			StringStore store = EngineGlobals.adapter.getTabBridge();
			if (store != null) {
				store.putAll(this.actionMap);
			}

			// Each non-null meta yields one session owned by this add-on. Every intent filter with
			// at least one action is tested for visibility, and only its first action is used for
			// the check and for the entry key.
			ArrayList<AddonMeta> metas = record.entries;
			if (metas != null && this.info.status != -2) {
				for (int i = 0; i < metas.size(); ++i) {
					AddonMeta meta = metas.get(i);
					if (meta != null) {
						if (resolver != null) {
							meta.description = resolver.resolve(meta.path);
						} else {
							meta.description = meta.path;
						}

						AddonSession session = new AddonSession(meta);
						session.setLoader(this);

						for (int index = 0; index < meta.entries.size(); index++) {
							IntentFilter filter = (IntentFilter) meta.entries.get(index);
							if (filter != null && filter.countActions() > 0) {
								int scope = meta.size;
								boolean bVisible;
								if (filter == null) {
									bVisible = false;
								} else {
									String action = filter.getAction(0);

									if (action == null) {
										bVisible = false;
									} else {
										StringStore mStringStore = EngineGlobals.adapter.getTabBridge();
										// Only types 2 and 3 with ADDON scope face further checks.
										// For those, a boot-completed action needs view-bridge
										// permission, and when sdkVersion is above 1.0 the action,
										// mapped through the string store, must be a key of
										// actionMap.
										if (this.getType() != 2 && this.getType() != 3) {
											bVisible = true;
										} else if (scope != BroadcastScope.ADDON) {
											bVisible = true;
										} else if (this.actionMap == null) {
											bVisible = true;
										} else if (mStringStore == null) {
											// mStringStore==null 被暂时返回true, 具体情况要分析;
											bVisible = true;
										} else if ("addon.action.BOOT_COMPLETED".equalsIgnoreCase(action) && !EngineGlobals.adapter.getViewBridge().isAllowed(this.info.id)) {
											StringBuilder stringBuilder = new StringBuilder();
											stringBuilder.append("load extension failed action  = ");
											stringBuilder.append(action);
											stringBuilder.append(" must verifyAPIPermission !!");
											bVisible = false;
										} else if (StringUtils2.compareVersion(this.info.sdkVersion, "1.0") > 0) {
											String string = mStringStore.getString(action);
											if (this.actionMap.get(string) == null) {
												bVisible = false;
											} else {
												bVisible = true;
											}
										} else {
											bVisible = true;
										}
									}
								}
	
								if (bVisible) {
									// The entry key joins meta name, label and first action. An
									// entry joins the session only if the global loader accepted
									// attaching it, but the session is added to bindings even when
									// it has no entries.
									String key = DotNameJoiner.joinDotted(meta.name, meta.label, filter.getAction(0));

									AddonEntry entry = EngineGlobals.store.create(key, filter, meta.size);
									if (entry != null) {
										entry.setSession(session);
										if (EngineGlobals.loader.attach(entry)) {
											session.addEntry(entry);
										}
									}
								}
							}
						}

						this.bindings.add(session);
					}
				}
			}

			// disable must run while active still holds its earlier value (true for a new
			// instance), because it does nothing once active is false; it deactivates every entry
			// and unloads.
			if (!record.enabled) {
				this.disable();
			}

			this.active = record.enabled;
			// A boot_completed launch mode is recorded as the pending action when the add-on is
			// type 0 or allowed by the view bridge. It starts right away only if the record is
			// enabled; otherwise enable starts it later.
			if (record.launchMode != null) {
				boolean allowed;
				if (this.getType() == 0) {
					allowed = true;
				} else {
					allowed = EngineGlobals.adapter.getViewBridge().isAllowed(this.info.id);
				}

				if (record.launchMode.equalsIgnoreCase("boot_completed") && allowed) {
					this.pendingAction = "boot_completed";
					if (this.active) {
						this.startOnBoot();
					}
				}
			}

			return true;
		}
	}

	/**
	 * Enable all active entries owned by this add-on.
	 */
	public final void enable() {

		// Acts only on a change from inactive, so repeated calls do not re-activate entries.
		// Entries from both record sessions and run-time sessions are activated, then a pending
		// boot action starts the add-on again.
		if (!this.active) {
			this.active = true;

			Iterator<AddonSession> iterator = bindings.iterator();
			while (iterator.hasNext()) {
				AddonSession session = iterator.next();
				ArrayList<AddonEntry> list = session.getEntries();
				if (list != null) {
					for (int i = 0; i < list.size(); i++) {
						EngineGlobals.loader.activate(list.get(i));
					}
				}
			}

			iterator = bindingsByName.values().iterator();
			while (iterator.hasNext()) {
				AddonSession session = iterator.next();
				ArrayList<AddonEntry> list = session.getEntries();
				if (list != null) {
					for (int i = 0; i < list.size(); i++) {
						EngineGlobals.loader.activate(list.get(i));
					}
				}
			}

			if ("boot_completed"
					.equalsIgnoreCase(pendingAction)) {
				startOnBoot();
			}
		}
	}

	/**
	 * Loads without a callback, then binds each record session to its loader; run-time sessions in
	 * bindingsByName are not bound here.
	 */
	private void startOnBoot() {
		this.load(null);
		Iterator iterator = this.bindings.iterator();
		AddonSession session;
		while (iterator.hasNext()) {
			session = (AddonSession) iterator.next();
			if (session.loader != null) {
				session.bind(session.loader);
			}
		}
	}

	/**
	 * Disable all active entries owned by this add-on temporarily.
	 */
	public final void disable() {
		// Only a change from active deactivates the entries of both collections and unloads the
		// code. Entries stay attached, so enable can bring them back.
		if (active) {
			active = false;
			Iterator iterator = bindings.iterator();
			while (iterator.hasNext()) {
				AddonSession session = (AddonSession) iterator.next();
				ArrayList list = session.getEntries();
				if (list != null) {
					for (int i = 0; i < list.size(); i++) {
						EngineGlobals.loader.deactivate((AddonEntry) list.get(i));

					}
				}
			}

			iterator = bindingsByName.values().iterator();
			while (iterator.hasNext()) {
				AddonSession session = (AddonSession) iterator.next();
				ArrayList list = session.getEntries();
				if (list != null) {

					for (int i = 0; i < list.size(); i++) {
						EngineGlobals.loader.deactivate((AddonEntry) list.get(i));
					}
				}
			}

			unload();
		}
	}

	/**
	 * Perform all necessary clean-up: unload, detach all entries and recycle
	 * the icon.
	 */
	final void release() {

		// Unlike disable, this runs whatever the active state is. It unloads first, then detaches
		// every entry from the loader and recycles the add-on icon; the sessions themselves stay
		// in both collections.
		unload();

		Iterator iterator = bindings.iterator();
		while (iterator.hasNext()) {

			AddonSession session = (AddonSession) iterator.next();
			ArrayList list = session.getEntries();
			if (list != null) {
				for (int i = 0; i < list.size(); i++) {

					EngineGlobals.loader.detach((AddonEntry) list.get(i));
				}
			}
		}

		iterator = bindingsByName.values().iterator();
		while (iterator.hasNext()) {
			AddonSession session = (AddonSession) iterator.next();
			ArrayList local_list = session.getEntries();
			if (local_list != null) {
				for (int i = 0; i < local_list.size(); i++) {
					EngineGlobals.loader.detach((AddonEntry) local_list.get(i));

				}
			}
		}

		if (info.icon != null) {
			info.icon.recycle();
			info.icon = null;
		}
	}

	/**
	 * Wrapper over <b>boolean</b> property {@code this.loaded}.
	 */
	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Create a service object on demand through the connection of an add-on
	 * entry (an AddonSession).
	 * 
	 * @see AddonEntry
	 * @see AddonService
	 */
	public final AddonService getService(String session_id,
			ServiceRequest request) {

		// Returns null when no session id is given, or until a subclass has set the addon
		// instance, as ClassLoaderAddon.load does.
		if (session_id == null || addon == null) {

			return null;
		} else {

			return addon.getService(session_id, request);
		}
	}

	/**
	 * The public view of the description of this add-on.
	 */
	public final AddonInfo getInfo() {

		return this.info;
	}

	/**
	 * Build an AddonRecord (a kind of a persistent configuration object) from
	 * the current data, for saving the attributes of the add-on.
	 */
	public final AddonRecord toConfig() {

		// The local record hides the options field of the same name. Only sessions in bindings are
		// saved, so run-time sessions from registerAction are left out. actionMap is copied
		// shallowly, so later changes to the saved map do not reach this add-on.
		AddonRecord config = new AddonRecord();
		config.id = info.id;
		config.name = label;
		config.description = descriptionText;
		config.versionCode = info.versionCode;
		config.versionName = info.versionName;
		config.sdkVersion = info.sdkVersion;
		config.minSdkVersion = requiredVersion;
		config.icon = iconPath;
		config.launchMode =pendingAction ;
		config.enabled =active;
		config.timeStamp = info.timeStamp;
		if (this.actionMap != null) {

			config.actionMap = ((HashMap) actionMap
					.clone());
		}
		// Runs after the common fields are set, so a value written by the subclass wins over them.
		fillConfig(config);

		ArrayList metas = new ArrayList();
		for (int i = 0; i < bindings.size(); i++) {
			AddonSession session = (AddonSession) bindings.get(i);
			AddonMeta meta = session.toMeta();
			metas.add(meta);
		}
		config.entries = metas;
		return config;
	}

	/**
	 * Register a runtime entry point into this add-on, which is hooked by a
	 * event handler provided by an AddonLoader object.
	 * 
	 * @see AddonLoader
	 */
	final boolean registerAction(AddonEntry entry, AddonMeta meta) {

		// Sessions are shared per meta label, so a second entry with the same label joins the
		// existing session. The entry is pointed at the session even when attaching fails, but it
		// is added to the session only on success.
		if (entry != null && meta != null) {
			AddonSession session = (AddonSession) bindingsByName
					.get(meta.label);
			if (session == null) {
				session = new AddonSession(meta);
				session.setLoader(this);
				bindingsByName.put(meta.label, session);
			}

			entry.setSession(session);
			boolean result = EngineGlobals.loader.attach(entry);
			if (result) {
				session.addEntry(entry);
			}

			return result;
		}
		return false;
	}

	/**
	 * Load and fill associated add-on icons
	 * 
	 * @param manager
	 *            asset container to read the icons from
	 * @param record
	 *            valid <b>AddonRecord</b> to be used
	 */
	protected final void loadIcons(AssetManager manager, AddonRecord record) {
		if (manager != null && record != null) {
			ArrayList metas = record.entries;
			Context context = EngineGlobals.context;
			String addonId = record.id;
			// The add-on icon is the package's app icon when no icon path is given. Otherwise it
			// is the 54x54 decode of the asset, falling back to the app icon when decoding returns
			// null or opening fails.
			if (record.icon == null) {
				this.info.icon = BitmapLoader.loadAppIcon(context, addonId);
			} else {
				InputStream stream;
				try {
					stream = manager.open(record.icon);
					this.info.icon = BitmapLoader.decodeScaled(stream, 54, 54);
					if (this.info.icon == null) {
						this.info.icon = BitmapLoader.loadAppIcon(context, addonId);
					}

					stream.close();
				} catch (IOException e) {
					this.info.icon = BitmapLoader.loadAppIcon(context, addonId);
				}
			}

			// For each meta, summary names the icon asset and url names the thumbnail asset. A
			// missing or unreadable icon falls back to the add-on icon, while a failed thumbnail
			// is just left unset.
			for (int i = 0; metas != null && i < metas.size(); ++i) {
				AddonMeta meta = (AddonMeta) metas.get(i);
				boolean iconLoaded = false;
				if (meta.summary != null) {
					try {
						InputStream stream = manager.open(meta.summary);
						meta.icon = BitmapLoader.decodeScaled(stream, 54, 54);
						if (meta.icon == null) {
							meta.icon = this.info.icon;
						}

						stream.close();
						iconLoaded = true;
					} catch (IOException e) {
					}
				}

				if (!iconLoaded) {
					meta.icon = this.info.icon;
				}

				if (meta.url != null) {
					try {
						InputStream stream = manager.open(meta.url);
						meta.thumbnail = BitmapLoader.decodeScaled(stream, 24, 24);
						stream.close();
					} catch (IOException e) {
					}
				}
			}

		}
	}

	/**
	 * Load a bitmap from given path within this add-on. The path may not
	 * necessarily point to a bitmap file relative to the root of the add-on,
	 * and the final path used to retrieve its content would be resolved
	 * internally by the container, e.g. an asset database.
	 */
	public final Bitmap loadBitmap(String path) {
		// Returns null for a null path, an add-on without assets, or an asset that cannot be
		// opened; otherwise it returns the 24x24 decode.
		if (path == null) {
			return null;
		}

		AssetManager manager = getAssets();
		if (manager == null) {
			return null;
		}
		Bitmap result = null;
		InputStream input = null;

		try {
			input = manager.open(path);
		} catch (IOException e) {
		}

		if (input != null) {
			result = BitmapLoader.decodeScaled(input, 24, 24);
		}
		return result;
	}

	public final String getDetail() {
		// The detail text comes from the subclass meta field. With a resolver it is resolved;
		// otherwise a non-null value is only unescaped.
		String detail = getMeta("detail");
		StringResourceResolver resolver = getLocalizedStrings();
		if (resolver != null) {
			detail = resolver.resolve(detail);
		} else if (detail != null) {
			detail = StringResourceResolver.unescape(detail);
		}
		return detail;
	}

	public final int getLoadMode() {
		return loadMode;
	}

	public final void setConfig(AddonOptions config) {
		if (this.config != null) {
			this.config = config;
		}
	}

	public final AddonOptions getConfig() {
		return config;
	}

}
