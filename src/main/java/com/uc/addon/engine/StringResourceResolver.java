package com.uc.addon.engine;

import java.util.HashMap;

/**
 * String resource resolution:
 * <ul>
 *   <li>{@code resolve(String)} — public entry point, handles @string/ lookup</li>
 *   <li>{@code unescape(String)} — converts literal {@code \n} to newline</li>
 *   <li>{@code resourcePath(String, int, String)} — builds asset path from type flag</li>
 * </ul>
 */
public final class StringResourceResolver {

	HashMap overrides = new HashMap();

	public StringResourceResolver() {
	}

	/**
	 * Resolve a string value, handling {@code @string/...} references.
	 *
	 * @param value original value or reference
	 * @return resolved string, or {@code null} if resolution fails
	 */
	public final String resolve(String value) {
		String resolved = null;
		if (value != null) {
			value = value.trim();

			// Example: " @string/title " is trimmed and becomes "title" before the lookup. Values
			// without the prefix are looked up as given.
			if (value.startsWith("@string/")) {
				int length = value.length();
				int lastSlash = value.lastIndexOf("/");
				if (lastSlash != -1) {
					value = value.substring(lastSlash + 1, length);
				}
			}

			String override = (String) overrides.get(value);
			if (override != null) {
				value = override;
			}

			resolved = unescape(value);
		}

		return resolved;
	}

	/**
	 * Helper for unescaping literal {@code \n} sequences into newline characters.
	 *
	 * @param text text to unescape
	 * @return unescaped text, or the original value if null
	 */
	public static String unescape(String text) {
		if (text != null) {
			// The regex matches a backslash followed by n, so those two characters become one
			// newline.
			return text.replaceAll("\\\\n", "\n");
		}
		return text;
	}

	/**
	 * Builds the asset path for a given addon and type.
	 *
	 * @param addonName addon package name
	 * @param type      resource type flag
	 * @param locale    locale string
	 * @return asset subdir, or {@code null} if unsupported
	 */
	public static String resourcePath(String addonName, int type,
			String locale) {
		// Type 0 needs a locale and builds a per-locale file, while type 2 uses a fixed
		// strings.xml. Any other type, or a null name, yields null.
		if (addonName != null && type != -1) {
			switch (type) {
				case 0:
					return locale != null ? "UCMobile"
							+ "/addon/BuiltinAddons/res/" + addonName + "/"
							+ locale + "_strings.xml" : null;
				case 2:
					return "addon/res/" + addonName + "/strings.xml";
			}
		}

		return null;
	}

}
