/*
 * Caches user-guide bitmaps by image name, loading each from a region-specific theme path on first
 * request. A miss falls back to the default region's path and then to a shared 1x1 placeholder.
 * Whatever is found, the placeholder included, is cached, so later calls for that name skip the
 * lookup until clearCache empties the map.
 */
package com.uc.browser.animation.util;

import android.graphics.Bitmap;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.system.SystemUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class UserGuideBitmapCache {
	private final static Bitmap placeholderBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
	
	private static HashMap cache = new HashMap();
	/**
	 * Region code is read lazily on the first miss and kept until clearCache resets it.
	 */
	private static String regionCode = null;

	/**
	 * @param imageName 要读取的图片资源名字
	 * @return Bitmap
	 */
	public static Bitmap getUserGuideBitmap(String imageName) {
		Bitmap bitmap = (Bitmap) cache.get(imageName);
		if (bitmap == null) {
			if (regionCode == null) {
				regionCode = SystemUtil.getRegionCode();
			}
			ThemeManager.getInstance().getThemeResources();
			bitmap = ThemeResources.getBitmap("UCMobile/userguide/" + regionCode + "/" + imageName);
			if (bitmap == null) {
				ThemeManager.getInstance().getThemeResources();
				bitmap = ThemeResources.getBitmap("UCMobile/userguide/" + SystemUtil.getDefaultRegionCode() + "/" + imageName);
				if (bitmap == null) {
					bitmap = placeholderBitmap;
				}
			}
			cache.put(imageName, bitmap);
		}
		return bitmap;
	}

	public static void clearCache() {
		Set<Map.Entry> set = cache.entrySet();
		Iterator it = set.iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			if (entry != null) {
				Bitmap bitmap = (Bitmap) entry.getValue();
				// 共享的占位图不能回收，之后还会被返回
				if (bitmap != placeholderBitmap) {
					bitmap.recycle();
				}
			}
		}
		cache.clear();
		// Reset so the next lookup reads the region code again.
		regionCode = null;
		SystemUtil.triggerGc(0L);
	}
}
