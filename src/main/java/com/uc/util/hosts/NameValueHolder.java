/*
 * Pairs a name with a map, and both references are fixed at construction.
 */
package com.uc.util.hosts;

import java.util.HashMap;

public final class NameValueHolder {
	public final String name;
	public final HashMap values;

	public NameValueHolder(String name, HashMap values) {
		this.name = name;
		this.values = values;
	}
}
