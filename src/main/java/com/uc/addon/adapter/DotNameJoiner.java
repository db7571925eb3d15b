/*
 * Joins three strings with dots. For example, ("a", "2", "b") gives "a.2.b", and a null part
 * appears as "null".
 */
package com.uc.addon.adapter;

public final class DotNameJoiner {

	public static String joinDotted(String packageName, String callingManagerVersion, String addonName) {
		return new StringBuilder().append(packageName).append(".")
				.append(callingManagerVersion).append(".").append(addonName)
				.toString();
	}

}
