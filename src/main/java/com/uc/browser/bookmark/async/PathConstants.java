/*
 * Exposes the bookmark root directory from PathConfig and the platform file separator, plus two
 * mutable static size fields.
 */
package com.uc.browser.bookmark.async;

import com.uc.browser.channel.base.PathConfig;

import java.io.File;

public final class PathConstants {
	public static long cacheSize;
	public static long fileSize;

    public static final String rootPath = PathConfig.ROOT_DIR;
    public static final String pathSeparator = File.separator;
}
