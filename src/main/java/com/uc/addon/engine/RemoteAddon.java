/*
 * Loads an addon that lives in another package by binding to its AddonService component and
 * talking to it through an IAddon proxy. verify checks that the package is installed, applies the
 * stored settings level and reads addon/addon_config.xml from the addon's assets when needed,
 * while getMeta and getLocalizedStrings read assets from the same package context. The addon
 * counts as loaded only while its binder still answers a ping, so a dead remote process reads as
 * unloaded.
 */
package com.uc.addon.engine;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;

import com.uc.addon.adapter.AddonSettings;
import com.uc.addon.sdk.remote.protocol.IAddon;
import com.uc.util.assistant.ErrorReporter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 远程插件加载器
 * 
 */
public final class RemoteAddon extends AbstractAddon {
	/**
	 * Set by load, then fired and cleared by the service connection once the bind completes.
	 */
	LoadCallback loadCallback;
	private Context context;
	IAddon addonService;//远程插件服务
	private ServiceConnection connection = new AddonServiceConnection(this);

	public RemoteAddon(String id) {
		super(id);
	}

	/**
	 * Scans up to 1000 running services for this package's AddonService component and returns its
	 * pid; the result is 0 when nothing matches or any exception occurs.
	 */
	final int getServicePid(String packageName) {
		int pid = 0;

		try {
			ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(1000);
			for (ActivityManager.RunningServiceInfo info : services) {
				if (info != null)
					if (info.service != null) {
						String service_package = info.service.getPackageName();
						if (packageName.equals(service_package)) {
							String className = info.service.getClassName();
							if ("com.uc.addon.sdk.remote.AddonService".equals(className)) {
								pid = info.pid;
								break;
							}
						}
					}
			}
		} catch (Exception e) {
			ErrorReporter.reportError();
		}
		return pid;
	}

	@Override
	public final void load(LoadCallback callback) {
		if (this.info.id == null) {
			return;
		}

		// Statuses -1 and -2 refuse the bind; an addon that is already loaded is not bound again.
		if (this.info.status != -2 && this.info.status != -1) {
			if (!isLoaded()) {
				this.loadCallback = callback;

				Intent startIntent = new Intent("com.uc.browser.action.Addon");
				startIntent.setComponent(new ComponentName(this.info.id, "com.uc.addon.sdk.remote.AddonService"));
				// Flag 1 is Context.BIND_AUTO_CREATE, so the system starts the remote service if
				// it is not running.
				EngineGlobals.context.bindService(startIntent, this.connection, 1);
			}
		} else {
			new StringBuilder("forbid to bind an addon with uncorrect status, the status is: ").append(this.info.status);
		}
	}

	@Override
	public final void unload() {
		// Disconnects the SDK callback first, while the binding still exists, then unbinds and
		// resets the load state.
		if (loaded) {
			if (addon != null) {
				addon.disconnect();
			}

			EngineGlobals.context.unbindService(this.connection);
			loaded = false;
			loadMode = 0;
		}
	}

	@Override
	public final boolean verify(AddonRecord config) {
		boolean verified = false;
		if (config.id != null) {
			ArrayList prop = config.entries;
			AssetManager assets = getAssets();
			if (assets != null) {
				PackageInfo pi = null;
				try {
					pi = EngineGlobals.context.getPackageManager().getPackageInfo(config.id, 4);
				} catch (PackageManager.NameNotFoundException e) {
					pi = null;
					ErrorReporter.reportError();
				}
				if (pi != null) {
					AddonOptions cfg = AddonSettings.loadConfig(config.id);
					// With no stored settings or a level of 0, the existing config object is kept
					// and only its level is reset to 0.
					if ((cfg == null) || (cfg.level == 0)) {
						this.config.level = 0;
					} else {
						this.config = cfg;
					}
					// level 3 with count 2 marks an addon that must not be loaded
					boolean prohibited = (this.config.level == 3)
							&& (this.config.count == 2);
					if (!prohibited) {
						// Compares the installed versionCode with the recorded one; for example,
						// installed 12 and recorded "12" match, so the reparse is skipped.
						boolean self = String.valueOf(pi.versionCode).equals(config.versionCode);
						if (prop == null) {
							if (!readConfig(config, assets))
								return false;
						} else if (!self) {
							// A changed version reparses the manifest but restores the record's
							// reinstall flag and lastModified to their values from before parsing.
							boolean reinstall = config.reinstall;
							long lastModified = config.lastModified;
							this.config.level = 0;
							readConfig(config, assets);
							config.reinstall = reinstall;
							config.lastModified = lastModified;
						}
						loadIcons(assets, config);
						verified = true;
					}
				}
			}
		}
		return verified;
	}

	/**
	 * Parses the bundled manifest into the record; an IOException is reported and gives false.
	 */
	private static boolean readConfig(AddonRecord config, AssetManager assets) {
		boolean verified = false;
		try {
			InputStream stream = assets.open("addon/addon_config.xml");
			verified = AddonManifestParser.parseAddonInfo(stream, config);
			stream.close();
		} catch (IOException e) {
			ErrorReporter.reportError();
		}
		return verified;
	}

	@Override
	public final int getType() {
		return 2;
	}

	@Override
	public final boolean isLoaded() {
		// A bound service whose binder no longer answers counts as not loaded, so load will bind
		// again.
		return super.isLoaded() && startOnBoot();
	}

	@Override
	public final void fillConfig(AddonRecord config) {
		config.type = 2;
	}

	@Override
	public final String getMeta(String key) {
		// Reads one attribute from the manifest, returning null when there are no assets or the
		// file cannot be opened.
		AssetManager assets = getAssets();
		String val = null;
		if (assets != null) {
			InputStream stream = null;
			try {
				stream = assets.open("addon/addon_config.xml");
			} catch (IOException e) {
				ErrorReporter.reportIoError();
				return val;
			}
			val = AddonManifestParser.getAddonAttribute(stream, key);
			try {
				stream.close();
			} catch (IOException e) {
				ErrorReporter.reportIoError();
			}
		}
		return val;
	}

	final boolean startOnBoot() {
		if (this.addonService == null) {
			return false;
		}

		return this.addonService.asBinder().pingBinder();
	}

	@Override
	protected final AssetManager getAssets() {
		AssetManager assets = null;
		// Returns null for a null id, a missing global context or a failed package context lookup;
		// the package context is cached after the first success, and a failure is retried on the
		// next call.
		if (info.id != null) {
			if (context == null) {
				Context base = EngineGlobals.context;
				if (base == null) {
					return assets;
				}

				try {
					context = base.createPackageContext(info.id, 3);
				} catch (Exception e) {
					ErrorReporter.reportError();
					return assets;
				}
			}
			assets = context.getAssets();
		}
		return assets;
	}

	@Override
	protected final StringResourceResolver getLocalizedStrings() {
		StringResourceResolver strings = null;
		AssetManager assets = getAssets();
		if (assets != null) {
			InputStream stream = null;
			// Tries the host language's string file first and falls back to en-us when no path
			// resolves or opening fails; the result is null if neither file opens.
			String country = EngineGlobals.adapter.getAppBridge().language;
			try {
				String file = StringResourceResolver.resourcePath(country, 2, info.id);
				if (file != null)
					stream = assets.open(file);
			} catch (IOException e) {
				stream = null;
				ErrorReporter.reportIoError();
			}
			if (stream == null) {
				try {
					String file = StringResourceResolver.resourcePath("en-us", 2, info.id);
					stream = assets.open(file);
				} catch (IOException e) {
					ErrorReporter.reportIoError();
				}
			}
			if (stream != null) {
				strings = AddonManifestParser.parseStringResources(stream);
				try {
					stream.close();
				} catch (IOException e) {
					ErrorReporter.reportIoError();
				}
			}
		}
		return strings;
	}
}
