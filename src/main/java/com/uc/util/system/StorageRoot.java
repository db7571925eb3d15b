/*
 * Names two filesystem roots, data and system, each holding the absolute path Environment reports,
 * read once when the enum loads.
 */
package com.uc.util.system;

import android.os.Environment;

public enum StorageRoot {
	DATA(Environment.getDataDirectory().getAbsolutePath()), SYSTEM(
			Environment.getRootDirectory().getAbsolutePath());

	String path;

	private StorageRoot(String path) {
		this.path = path;
	}
}
