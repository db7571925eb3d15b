/*
 * Loads theme drawables, trying a .720p variant first on large screens, and applies the
 * night-theme dimming or half alpha to them. applyThemeFilter does the filtering, and the static
 * transform variants delegate to it unchanged. An instance keeps a mode that applyTheme passes on.
 */
package com.uc.framework;

import android.graphics.drawable.Drawable;

import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.UCAssert;
import com.uc.util.hosts.ViewHelper2;

public final class DrawableUtils {

	/**
	 * Returns {width, height}, or {0, 0} when no drawable is found.
	 */
	public static int[] getIntrinsicSize(final String prepicDrawableName) {
		final Drawable drawable = loadDrawable(prepicDrawableName);
		if (drawable == null) {
			return new int[] { 0, 0 };
		}
		return new int[] { drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight() };
	}

	/**
	 * The name must contain a dot, because it is split at the first one. For example,
	 * tab_bg.fixed.9.png becomes tab_bg and fixed.9.png, and on large screens
	 * tab_bg.720p.fixed.9.png is tried first as a high-resolution drawable. Without a dot,
	 * substring(0, -1) throws.
	 */
	public static Drawable loadDrawable(String drawablename) {
		UCAssert.mustNotNull(drawablename);
		// Names must not already carry .720p, since that suffix is inserted here.
		UCAssert.mustOk(-1 == drawablename.lastIndexOf(".720p"));

		int dotindex = drawablename.indexOf(".");
		String s1 = drawablename.substring(0, dotindex);
		String s2 = drawablename.substring(dotindex + 1, drawablename.length());
		Drawable drawable = null;
		ThemeManager.getInstance().ensureInitialized();
		if (ViewHelper2.isLargeScreen()) {
			String s3 = (new StringBuilder()).append(s1).append(".720p")
					.append(".").append(s2).toString();
			drawable = ThemeResources.getHighResDrawable(s3);
		}
		// Falls back to the plain name when the variant is missing or the screen is not large.
		if (drawable == null)
			drawable = ThemeResources.getDrawable(drawablename);
		return drawable;
	}

	/**
	 * Themes a drawable in place: mode 2 (the night theme) dims it, any other mode shows it as it
	 * is.
	 */
	public static Drawable applyThemeFilter(Drawable drawable, int mode) {
		if (drawable != null) {
			if (mode == 2) {
				// Halves the red, green and blue channels and keeps alpha. mutate keeps the filter
				// off other drawables that share the same state.
				android.graphics.ColorMatrix m = new android.graphics.ColorMatrix();
				m.setScale(0.5f, 0.5f, 0.5f, 1f);
				drawable.mutate().setColorFilter(new android.graphics.ColorMatrixColorFilter(m));
			} else {
				drawable.clearColorFilter();
			}
		}
		return drawable;
	}

	public static Drawable transformDrawable(Drawable drawable, int mode) {
		return applyThemeFilter(drawable, mode);
	}

	public static Drawable transform(Drawable drawable, int mode) {
		return applyThemeFilter(drawable, mode);
	}

	public static Drawable applyStyle(Drawable drawable, int mode) {
		return applyThemeFilter(drawable, mode);
	}

	/** The mode applyTheme uses: 1 day, 2 night. */
	private int themeMode = 1;

	public void setThemeMode(int mode) {
		this.themeMode = mode;
	}

	public Drawable applyTheme(Drawable drawable) {
		return applyThemeFilter(drawable, themeMode);
	}

	/** Mode 2 (the night theme) draws the drawable half transparent, any other mode opaque. */
	public static Drawable applyAlpha(Drawable drawable, int mode) {
		if (drawable != null) {
			drawable.mutate().setAlpha(mode == 2 ? 128 : 255);
		}
		return drawable;
	}
}
