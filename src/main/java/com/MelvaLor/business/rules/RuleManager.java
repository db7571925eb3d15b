/*
 * Holds per-key maps from a sub-key to an allowance value and mirrors rule updates passed on by
 * ConfigManager. Keys are converted with NetworkListConfig.getCoreKey before use. A full update
 * (type 1) drops the key's map, and an incremental one (type 2) writes into it only if the map
 * already exists.
 */
package com.MelvaLor.business.rules;

import com.MelvaLor.business.netconfig.NetworkListConfig;

import java.util.HashMap;

public final class RuleManager 
{

	private static RuleManager instance = null;

	/**
	 * Maps a core key to a HashMap of sub-key to Integer allowance; the inner maps are created
	 * only by setRule.
	 */
	private final HashMap ruleMap;

	private RuleManager() {
		ruleMap = new HashMap();
	}

	public static synchronized RuleManager getInstance() {
		if (instance == null) 
		{
			instance = new RuleManager();
		}
		return instance;
	}

	public final synchronized void removeHost(String host) {
		ruleMap.remove(host);
	}

	public final synchronized void applyRule(int type, String key, String rule) {
		key = NetworkListConfig.getCoreKey(key);

		if (key == null || key.equals("")) 
		{
			return;
		}

		if (type == 1)
		{
			removeHost(key);
		} 
		else if (type == 2)
		{
			applyCategory(key, rule);
		}
	}

	private synchronized void applyCategory(String key, String rule) {

		int type = NetworkListConfig.getCoreKeyId(key);

		if (type == 0) 
		{
			return;
		}

		// Core id 1 stores the rule string as a sub-key with allowance 0, ids 2 and 3 with
		// allowance 1, and any other id drops the key's map.
		switch (type) {
		case 1:
			putRule(key, rule, 0);
			break;
		case 2:
		case 3:
			putRule(key, rule, 1);
			break;
		default:
			removeHost(key);
		}
	}

	private synchronized void putRule(String key, String subKey, int allowance) {
		if (ruleMap.containsKey(key)) {
			((HashMap) ruleMap.get(key)).put(subKey, allowance);
		}
	}

	public final synchronized void setRule(String key, String subKey, int allowance) {
		// Sub-keys must be 1 to 128 characters long; any other length is ignored.
		if (subKey.length() > 128 || subKey.length() <= 0) {
			return;
		}

		if (ruleMap.containsKey(key)) {
			((HashMap) ruleMap.get(key)).put(subKey, allowance);
		} 
		else 
		{
			HashMap map = new HashMap();
			map.put(subKey, allowance);
			ruleMap.put(key, map);
		}
	}

	/**
	 * Returns the stored allowance, or 2 when either the key or the sub-key is unknown.
	 */
	public final synchronized int getRule(String key, String subKey) {
		if (ruleMap.containsKey(key)) {
			Integer num = (Integer) ((HashMap) (ruleMap.get(key)))
					.get(subKey);
			if (num != null) {
				return num.intValue();
			}
		}
		return 2;
	}
}
