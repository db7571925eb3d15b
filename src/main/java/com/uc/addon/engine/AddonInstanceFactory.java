/*
 * Builds the add-on object for a record by its numeric type (0, 1, 2 or 3), returning null when
 * the record's id is null or the type is unknown.
 */
package com.uc.addon.engine;

public final class AddonInstanceFactory {
	private static final String TAG = AddonInstanceFactory.class.getSimpleName();

	public static AbstractAddon create(AddonRecord record) {
		AbstractAddon addon = null;

		if ((record.id != null)) {
			switch (record.type) {
			case 0:
				addon = new BuiltinAddon(record.id);
				break;
			case 2:
				addon = new RemoteAddon(record.id);
				break;
			case 3:
				addon = new InstalledAddon(record.id);
				break;
			case 1:
				addon = new ClassLoaderAddon(record.id);
				break;
			default:
				break;
			}
		}
		// Callers must check for null before using the result.
		return addon;
	}

}
