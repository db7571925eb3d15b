/*
 * Add-on of type 1 whose code is a class inside another installed package. load builds a package
 * context for the add-on id and loads className through that package's class loader. It accepts
 * the class only if it declares an interface named like AddonSdkEntry, then creates it through a
 * Context constructor. The instance serves getService calls in the base class until unload
 * destroys it. There are no assets, strings or meta fields, and verify accepts every record.
 */
package com.uc.addon.engine;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;

import com.uc.addon.sdk.AddonSdkEntry;
import com.uc.util.assistant.ErrorReporter;

import java.lang.reflect.Constructor;

public class ClassLoaderAddon extends AbstractAddon {
	private Context context;
	private String className;
	private String tag = ClassLoaderAddon.class.getSimpleName();

	public ClassLoaderAddon(String id) {
		super(id);
	}

	@Override
	public final AssetManager getAssets() {
		return null;
	}

	@Override
	protected final StringResourceResolver getLocalizedStrings() {
		return null;
	}

	@Override
	public final void load(LoadCallback callback) {
		Context currentApplicationContext = EngineGlobals.context;
		// Nothing happens without an application context and a class name. Every failure below is
		// logged and leaves loaded false and the callback uncalled.
		if ((currentApplicationContext != null) && (this.className != null)) {
			try {
				this.context = currentApplicationContext.createPackageContext(this.info.id, 3);
			} catch (PackageManager.NameNotFoundException e) {
				ErrorReporter.logException();
			}

			if (this.context != null) {
				ClassLoader classLoader = this.context.getClassLoader();
				Class addonClass;

				try {
					addonClass = classLoader.loadClass(this.className);
				} catch (ClassNotFoundException e) {
					addonClass = null;
					ErrorReporter.logException();
				}

				if (addonClass != null) {
					Class[] interfaces = addonClass.getInterfaces();
					boolean implementsEntry = false;

					// Only classes implementing the SDK entry interface are accepted
					for (int index = 0; index < interfaces.length; ++index) {
						// Matching is by simple name on directly declared interfaces only, so an
						// interface inherited through a superclass is not seen.
						if (interfaces[index].getSimpleName().equals(AddonSdkEntry.class.getSimpleName())) {
							implementsEntry = true;
						}
					}

					if (implementsEntry) {
						try {
							// The class needs a constructor taking one Context, which receives the
							// application context rather than the package context; it may be
							// non-public, since access is forced.
							Constructor constructor = addonClass.getDeclaredConstructor(Context.class);
							constructor.setAccessible(true);
							this.addon = (AddonSdkEntry) constructor.newInstance(currentApplicationContext);
						} catch (Exception e) {
							ErrorReporter.logException();
						}

						if (this.addon != null) {
							this.loaded = true;
							// init is called with null after loaded is set, and the callback fires
							// last.
							this.addon.init(null);

							if (callback != null) {
								callback.onComplete();
							}
						}
					}
				}
			}
		}
	}

	@Override
	public final void unload() {
		// Resets loaded first, and destroy is called only on a live instance, so a second call
		// only resets loaded.
		this.loaded = false;
		if (this.addon != null) {
			this.addon.destroy();
		}

		this.addon = null;
	}

	@Override
	public final int getType() {
		return 1;
	}

	@Override
	public final String getMeta(String key) {
		return null;
	}

	@Override
	public final boolean verify(AddonRecord config) {
		return true;
	}

	@Override
	public final void fillConfig(AddonRecord config) {
	}
}
