/*
 * Key-value store of strings, filled one pair at a time or from a whole map.
 */
package com.uc.addon.engine;

import java.util.HashMap;

/**
 * String data store.
 */
public interface StringStore {

	void putAll(HashMap stringMap);

	String getString(String key);

	void putString(String key, String value);
}
