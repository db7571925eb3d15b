/*
 * Two constants in this order, so DOWNLOAD_WITH_XUNLEI has ordinal 0 and PLAY_WITH_XUNLEI has
 * ordinal 1.
 */
package com.uc.browser.download;

public enum XunleiAction {
	DOWNLOAD_WITH_XUNLEI,
	PLAY_WITH_XUNLEI;
}
