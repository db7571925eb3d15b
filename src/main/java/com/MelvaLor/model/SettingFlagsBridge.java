/*
 * Routes each call of the generated SettingFlag listener interface to the static SettingFlags
 * store. The object holds no fields, so every read and write acts on whatever SettingFlags keeps,
 * and callers reach it through the adaptor that the constructor registers with ServiceManager.
 */
package com.MelvaLor.model;

import com.MelvaLor.service.ServiceManager;
import com.uc.uidl.gen.SettingFlag.SettingFlagInterface;
import com.uc.uidl.gen.SettingFlag.SettingFlagInterfaceAdaptor;

/**
 * Exposes SettingFlags through the generated interface. Every method forwards its arguments
 * unchanged to the matching static call.
 */
public class SettingFlagsBridge implements SettingFlagInterface.SettingFlagInterfaceListener{
    public SettingFlagsBridge() {
        // Registration happens in the constructor, so each new instance registers itself under id
        // 262144.
        ServiceManager.getInstance().registerService(262144, new SettingFlagInterfaceAdaptor(this));
    }

	/**
	 * Reads without a default; getBoolean below is the variant that takes one.
	 */
	@Override
	public boolean getFlag(String key) {
		return SettingFlags.getFlag(key);
	}

	@Override
	public long getLongValue(String key) {
		return SettingFlags.getLongValue(key);
	}

	@Override
	public boolean getBoolean(String key,
			boolean defaultValue) {
		return SettingFlags.getBoolean(key, defaultValue);
	}

	@Override
	public String getValue(String key) {
		// getValue forwards to getStringValue without a default value.
		return SettingFlags.getStringValue(key);
	}

	@Override
	public String getStringValue(String key,
			String defaultValue) {
		return SettingFlags.getStringValue(key, defaultValue);
	}

	@Override
	public int getCounter(String key) {
		return SettingFlags.getCounter(key);
	}

	/**
	 * This two-argument form passes no sync choice and leaves it to SettingFlags, while the
	 * overload below passes the caller's sync flag straight through.
	 */
	public void setFlag(String key, boolean value) {
		SettingFlags.setFlag(key, value);
	}

	@Override
	public void setFlag(String key, boolean value,
			boolean sync) {
		SettingFlags.setFlag(key, value,sync);
	}

	@Override
	public void setLongValue(String key, long value) {
		SettingFlags.setLongValue(key, value);
	}

	/**
	 * Maps to its own static call rather than to setLongValue with a flag, so sync and non-sync
	 * long writes stay separate entry points.
	 */
	@Override
	public void setLongValueSync(String key, long value) {
		SettingFlags.setLongValueSync(key, value);
	}

	@Override
	public void setBoolean(String key, boolean value) {
		SettingFlags.setBoolean(key, value);
	}

	@Override
	public void setStringValue(String key, String value) {
		SettingFlags.setStringValue(key, value);
	}

	@Override
	public void setCounterValue(String key, int value) {
		SettingFlags.setCounterValue(key, value);
	}
}
