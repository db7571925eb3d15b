/*
 * Contract for loading system information and reading entries by string key.
 */
package com.uc.browser.defaultbrowser;

public interface SystemInfoProvider {
	boolean loadSystemInfo();

	String getSystemInfo(String key);

	int getSystemInfoInt(String key);
}
